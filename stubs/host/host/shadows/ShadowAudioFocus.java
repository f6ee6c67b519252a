package host.shadows;

import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The host's audio focus (Android's focus policy, which Robolectric's audio manager leaves out): a
 * granted request takes the focus from its holder, who is told of the loss (for good, or for a
 * while when the request is transient), and abandoning it hands the focus back to the holder
 * before, who is told of the gain. Everything else stays Robolectric's.
 */
@Implements(AudioManager.class)
public class ShadowAudioFocus extends ShadowAudioManager {

    /** The listeners holding or waiting for the focus, the holder first. */
    private static final Deque<OnAudioFocusChangeListener> holders = new ArrayDeque<>();

    @Implementation
    @Override
    protected int requestAudioFocus(OnAudioFocusChangeListener listener, int streamType, int durationHint) {
        int result = super.requestAudioFocus(listener, streamType, durationHint);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && listener != null) {
            OnAudioFocusChangeListener holder;
            synchronized (holders) {
                holder = holders.peek();
                holders.remove(listener);
                if (holder == listener) {
                    holder = null;
                } else if (holder != null && durationHint == AudioManager.AUDIOFOCUS_GAIN) {
                    holders.remove(holder);
                }
                holders.push(listener);
            }
            if (holder != null) {
                holder.onAudioFocusChange(durationHint == AudioManager.AUDIOFOCUS_GAIN ? AudioManager.AUDIOFOCUS_LOSS
                        : durationHint == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                        ? AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK : AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            }
        }
        return result;
    }

    @Implementation
    @Override
    protected int abandonAudioFocus(OnAudioFocusChangeListener listener) {
        OnAudioFocusChangeListener next = null;
        synchronized (holders) {
            boolean held = listener != null && holders.peek() == listener;
            holders.remove(listener);
            if (held) {
                next = holders.peek();
            }
        }
        if (next != null) {
            next.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        }
        return super.abandonAudioFocus(listener);
    }

    @Resetter
    public static void resetFocus() {
        synchronized (holders) {
            holders.clear();
        }
        ShadowAudioManager.reset();
    }
}
