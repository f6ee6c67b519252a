/*
 * The host's side of media playback (not app code): Robolectric's MediaPlayer plays no sound and must be
 * told how long each data source is. This reads it from the file or URL the app hands the player, a WAV
 * file (the stand-in server serves the radio's programmes as such); a source that cannot be read fails to
 * prepare, as a real player's would.
 */
package host;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

public final class MediaFiles {

    private MediaFiles() {
    }

    /** Lets every MediaPlayer of the app find its data source's length; call it after Robolectric set up. */
    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(MediaFiles::mediaInfo);
    }

    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String path = pathOf(source);
        try {
            InputStream in = path.startsWith("http://") || path.startsWith("https://")
                    ? new URL(path).openStream() : new FileInputStream(path);
            try {
                return new ShadowMediaPlayer.MediaInfo(wavMillis(in), 0);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            ShadowMediaPlayer.MediaInfo unreadable = new ShadowMediaPlayer.MediaInfo(0, 0);
            unreadable.scheduleErrorAtOffset(0, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return unreadable;
        }
    }

    /** The length of a PCM WAV stream: its data size over its bytes a second. */
    static int wavMillis(InputStream in) throws IOException {
        byte[] header = new byte[44];
        new DataInputStream(in).readFully(header);
        if (header[0] != 'R' || header[1] != 'I' || header[8] != 'W' || header[12] != 'f' || header[36] != 'd') {
            throw new IOException("not a WAV file");
        }
        long byteRate = littleEndian(header, 28);
        long dataSize = littleEndian(header, 40);
        if (byteRate <= 0) {
            throw new IOException("no byte rate");
        }
        return (int) (dataSize * 1000 / byteRate);
    }

    private static long littleEndian(byte[] bytes, int at) {
        return (bytes[at] & 0xffL) | (bytes[at + 1] & 0xffL) << 8 | (bytes[at + 2] & 0xffL) << 16
                | (bytes[at + 3] & 0xffL) << 24;
    }

    private static String pathOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
