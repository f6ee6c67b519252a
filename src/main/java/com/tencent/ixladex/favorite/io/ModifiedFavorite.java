package com.tencent.ixladex.favorite.io;

/**
 * Record of a modified favorite: its id and a member value stored as one byte.
 */
public class ModifiedFavorite {
    public String id = "";
    public int member;
}
