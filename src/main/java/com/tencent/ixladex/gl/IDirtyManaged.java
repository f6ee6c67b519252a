package com.tencent.ixladex.gl;

/**
 * Something whose render data is rebuilt once it has been marked dirty.
 */
public interface IDirtyManaged {

    boolean isDirty();

    void setDirtyFlag();

    void clearDirtyFlag();
}
