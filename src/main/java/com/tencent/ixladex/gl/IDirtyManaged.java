package com.tencent.ixladex.gl;

/**
 * An overlay or mesh whose cached GL data is rebuilt on the next draw once it is marked dirty.
 */
public interface IDirtyManaged {

    boolean isDirty();

    void setDirtyFlag();

    void clearDirtyFlag();
}
