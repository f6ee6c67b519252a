/*
 * Writes serialized objects with no leading stream header, so a reader must already have read one
 * header from earlier data in the same stream.
 */
package com.tencent.ixladex.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 不写流头的ObjectOutputStream，便于向已有的对象流追加对象
 */
class NoHeaderObjectOutputStream extends ObjectOutputStream{    
     /**
      * Subclass-only constructor inherited from ObjectOutputStream; it binds no output stream.
      */
     protected NoHeaderObjectOutputStream() throws IOException{    
     }    
     
     public NoHeaderObjectOutputStream(OutputStream os) throws IOException{      
          super(os);    
     }    
     
    /** 
     * 重写writeStreamHeader方法，什么都不做 
     */  
    @Override  
    protected void writeStreamHeader() {     
    }
}
