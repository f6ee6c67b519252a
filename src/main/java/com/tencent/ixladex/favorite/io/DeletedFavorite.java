/*
 * Record of a deleted favorite: its id and data type, as stored in delfavs.dat.
 */
package com.tencent.ixladex.favorite.io;

public class DeletedFavorite {
    public String id = "";
    public int dataType;
}
