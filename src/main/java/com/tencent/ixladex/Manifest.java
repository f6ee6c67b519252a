package com.tencent.ixladex;

/**
 * Empty holder. The permission name lives in Manifest$permission.
 */
public final class Manifest {
}
