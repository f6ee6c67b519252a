/*
 * Reads a whole text file into a String in 4096-char chunks through FileReader, which uses the
 * platform default charset. Any failure, including checked I/O exceptions, is thrown again
 * unchanged and without a checked declaration through the generic rethrow helper.
 */
package com.tencent.ixladex.sns.util;

import java.io.File;
import java.io.FileReader;

public class MyFileUtil
{
    public static String loadTextFromFile(File file)
    {
        try
        {
            char[] buff = new char[4096];
            StringBuffer buffer = new StringBuffer();
            FileReader reader = new FileReader(file);

            try
            {
                for (;;)
                {
                    int bytesRead = reader.read(buff);
                    // read returns -1 at end of file; a 0 result also ends the loop.
                    if (bytesRead <= 0)
                    {
                        break;
                    }
                    buffer.append(buff, 0, bytesRead);
                }
            }
            finally
            {
                // The reader is closed in finally, so it is released even when a read throws.
                reader.close();
            }
            return buffer.toString();
        }
        catch (Throwable e)
        {
            // rethrow never returns; writing throw here only satisfies the compiler, and the
            // original exception object reaches the caller.
            throw rethrow(e);
        }
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
