/*
 * Turns one press-and-hold on the speak button into one recognised text, posted as a TextEvent.
 * The touch listener starts a session on ACTION_DOWN. On ACTION_UP inside the button it stops
 * recording and waits for results; on release outside, or on ACTION_CANCEL, it discards the
 * session. recognizerListener gathers each result piece into results by its "sn". The last piece
 * joins them, resets the views and posts the text. The listening flag and the results map are
 * shared by both paths and reset together in resetViews. The recognizer is created once in process
 * and cancelled and destroyed in onDestroy.
 */
package com.lanlatix.fragment.screenFrags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.event.TextEvent;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音输入 panel: hold the button and speak; on release the speech is recognised (iFlytek
 * dictation) and the whole text is posted as a TextEvent, which the screen being edited takes.
 * Moving the finger off the button before release cancels.
 */
public class VoiceFrag extends BaseFrag {

    private TextView mTvSpeak;
    private TextView mTvStatus;

    private SpeechRecognizer speechRecognizer;
    /** Pieces of the session's text by their "sn", in order. */
    private final LinkedHashMap<String, String> results = new LinkedHashMap<>();
    /**
     * True only between a successful startListening and the next resetViews; a release while it is
     * false is ignored.
     */
    private boolean listening;

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_voice, null);
    }

    @Override
    protected void initViews(View view) {
        mTvSpeak = (TextView) view.findViewById(R.id.frag_voice_tv_speak);
        mTvStatus = (TextView) view.findViewById(R.id.frag_voice_tv_status);
    }

    @Override
    protected void setAllClick() {
        mTvSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning false leaves ACTION_DOWN unconsumed, so no further events of
                        // this gesture arrive and nothing is started.
                        if (!Params.isSay(mContext)) {
                            MyToast.showShort(mContext, getResources().getString(R.string.say));
                            return false;
                        }
                        startListening();
                        // Consuming ACTION_DOWN is what makes the later ACTION_UP and
                        // ACTION_CANCEL of this gesture arrive here.
                        return true;
                    case MotionEvent.ACTION_UP:
                        // The start failed or the session has already ended, so there is nothing
                        // to stop.
                        if (!listening) {
                            return true;
                        }
                        // Coordinates are relative to the button. Example: with a width of 200, a
                        // release at x = -5 or x = 210 counts as outside and cancels.
                        boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth()
                                && event.getY() >= 0 && event.getY() <= v.getHeight();
                        if (inside) {
                            // 结束说话并识别
                            speechRecognizer.stopListening();
                            mTvStatus.setText("正在识别…");
                        } else {
                            cancelListening();
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // The gesture was taken away, for example by a parent, so the session is
                        // discarded just as for a release outside.
                        cancelListening();
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    @Override
    protected void process() {
        if (speechRecognizer == null) {
            // Created only when missing, so a repeated process call keeps the same recognizer; an
            // init failure only shows its code.
            speechRecognizer = SpeechRecognizer.createRecognizer(mContext, new InitListener() {
                @Override
                public void onInit(int code) {
                    if (code != 0) {
                        MyToast.showShort(mContext, "语音初始化失败，错误码：" + code);
                    }
                }
            });
        }
    }

    private void startListening() {
        // Clears pieces left over from an earlier session so that they are not joined into the new
        // text.
        results.clear();
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("engine_type", "cloud");
        // JSON results are required, because onResult and parseResult read them as JSON.
        speechRecognizer.setParameter("result_type", "json");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");
        // vad_bos and vad_eos are the silence limits, in milliseconds, before and after speech.
        speechRecognizer.setParameter("vad_bos", "4000");
        speechRecognizer.setParameter("vad_eos", "2000");
        speechRecognizer.setParameter("asr_ptt", "1");
        // A non-zero return means the session did not start; listening stays false and the button
        // text does not change.
        int ret = speechRecognizer.startListening(recognizerListener);
        if (ret != 0) {
            MyToast.showShort(mContext, "听写失败，错误码：" + ret);
            return;
        }
        listening = true;
        mTvSpeak.setText("松开 结束");
        mTvStatus.setText("正在聆听…");
    }

    private void cancelListening() {
        // Discards the recording and any pending results, so no TextEvent is posted for this
        // session.
        speechRecognizer.cancel();
        resetViews();
    }

    private void resetViews() {
        // Runs at every end of a session: on cancel, after the last result and on error.
        listening = false;
        results.clear();
        mTvSpeak.setText("按住 说话");
        mTvStatus.setText("");
    }

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            String json = result.getResultString();
            // If the JSON cannot be read, sn stays "", so all such pieces share one key and the
            // later one replaces the earlier.
            String sn = "";
            try {
                sn = new JSONObject(json).optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // LinkedHashMap keeps the order in which each sn first arrived, and a repeated sn
            // replaces its text without moving. Example: sn "1" gives "ab", then sn "2" gives "c",
            // so the joined text is "abc".
            results.put(sn, parseResult(json));
            if (isLast) {
                StringBuilder text = new StringBuilder();
                for (String piece : results.values()) {
                    text.append(piece);
                }
                // resetViews clears results, but the text has already been joined, so nothing is
                // lost.
                resetViews();
                // Nothing is posted when recognition produced no text.
                if (text.length() > 0) {
                    TextEvent event = new TextEvent();
                    event.setText(text.toString());
                    EventBus.getDefault().post(event);
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            // An error ends the session: the views are reset and the SDK's description is shown.
            resetViews();
            MyToast.showShort(mContext, error.getPlainDescription(false));
        }

        @Override
        public void onEndOfSpeech() {
            mTvStatus.setText("正在识别…");
        }

        @Override
        public void onBeginOfSpeech() {
            mTvStatus.setText("正在聆听…");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * The first candidate "cw"[0]."w" of each word in "ws".
     */
    private static String parseResult(String json) {
        // Example: a "ws" of [{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}] gives "ab". On a JSON error,
        // whatever was collected before the error is returned.
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Cancels any running session before destroying, and clears the field so that a later
        // process call would create a new recognizer.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroy();
    }
}
