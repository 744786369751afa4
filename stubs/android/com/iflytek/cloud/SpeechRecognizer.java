// Stand-in for the iFlytek speech SDK (not served): a recognizer that hears no speech, so every session ends with a "no speech" error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * A session (startListening) begins at once. It ends with onEndOfSpeech and then onError
 * ("no speech recognised") when stopListening() is called, or when no speech has come within the
 * "vad_bos" timeout (default 4000 ms). cancel() ends it with no further callback. All callbacks
 * run on the main looper.
 */
public class SpeechRecognizer {

    /** The error code for a session in which no speech was heard. */
    private static final int ERROR_NO_SPEECH = 10118;
    /** Shown to the user by the app: "no speech was recognised". */
    private static final String NO_SPEECH_TEXT = "未识别到语音";
    private static final long DEFAULT_VAD_BOS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener session;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            endWithoutSpeech();
        }
    };

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** ("params", null) clears every parameter; a null value clears that key. */
    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            if ("params".equals(key)) {
                parameters.clear();
            } else {
                parameters.remove(key);
            }
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Returns 0; a session still running is cancelled first. */
    public int startListening(final RecognizerListener listener) {
        cancel();
        session = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && session == listener) {
                    listener.onBeginOfSpeech();
                }
            }
        });
        handler.postDelayed(timeout, vadBos());
        return 0;
    }

    public void stopListening() {
        if (session != null) {
            handler.removeCallbacks(timeout);
            handler.post(timeout);
        }
    }

    public void cancel() {
        handler.removeCallbacks(timeout);
        session = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void endWithoutSpeech() {
        RecognizerListener listener = session;
        session = null;
        if (listener != null) {
            listener.onEndOfSpeech();
            listener.onError(new SpeechError(ERROR_NO_SPEECH, NO_SPEECH_TEXT));
        }
    }

    private long vadBos() {
        try {
            return Long.parseLong(parameters.get("vad_bos").trim());
        } catch (RuntimeException e) {
            return DEFAULT_VAD_BOS;
        }
    }
}
