/*
 * OutputStream wrapper that XORs each byte with one fixed mask before passing it on; applying the
 * same mask again restores the bytes.
 */
package com.tencent.ixladex.navigation.simu;

import java.io.IOException;
import java.io.OutputStream;

class XorOutputStream extends OutputStream
{
    public XorOutputStream(OutputStream o) {
        out = o;
    }
    private OutputStream out;

    /**
     * Only the single-byte write is overridden, so array writes reach it one byte at a time.
     */
    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte^0x5e);
    }
}
