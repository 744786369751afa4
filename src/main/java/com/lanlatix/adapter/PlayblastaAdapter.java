/*
 * Shows each ad text in a preview row. When the text is too long for one 16-byte GBK line, the row
 * rotates through its pieces every three seconds. Binding splits the text by GBK byte count, shows
 * the first piece, and starts a thread that posts ticks to a Handler. The Handler shows the next
 * piece and sets lengths on the ScrollTextView's two inner views. Each holder's rotator field ties
 * one thread to the holder's current binding.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.view.ScrollTextView;
import com.evmetro.activity.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayblastaAdapter extends RecyclerView.Adapter<PlayblastaAdapter.MViewHolder> {

    private List<String> mDatas = new ArrayList<>();
    private List<String> mTimes = new ArrayList<>();
    /**
     * Every rotation thread started is appended here, and this class never removes one; callers
     * reach the list through getThreads.
     */
    private ArrayList<Thread> threads = new ArrayList<>();
    /**
     * Receives one true entry per bind, whether or not a thread starts.
     */
    private ArrayList<Boolean> isContinues = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;



    public ArrayList<Thread> getThreads() {
        return threads;
    }

    public ArrayList<Boolean> getIsContinues() {
        return isContinues;
    }

    public PlayblastaAdapter(Context context, List<String> data, List<String> times) {
        mContext = context;
        mDatas = data;
        mTimes = times;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflater = this.inflater.inflate(R.layout.adapter_preview, parent, false);
        MViewHolder mViewHolder = new MViewHolder(inflater);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {

        // Stops the thread left over from the holder's previous binding. Clearing the field also
        // means that thread's loop check and its queued messages no longer match.
        if (holder.rotator != null) {
            holder.rotator.interrupt();
            holder.rotator = null;
        }
        final String time = mTimes.get(position);
        final boolean[] isOdd = {true};
        final int[] oneLength = {16};
        holder.mTvTime.setText(time);

        List<String> lines = new ArrayList<>();
        String text = mDatas.get(position);

        StringBuffer content = new StringBuffer();
        boolean isGreterThanMax = false;
        try {
            // Text under 17 GBK bytes fits on one line: for example 8 Chinese characters at 2
            // bytes each, or 16 ASCII letters. Such text is shown as is and no thread starts. An
            // empty string also takes this path, as one empty line.
            if (text.getBytes("GBK").length < 17) {
                isGreterThanMax = true;
                lines.add(text);
            } else {
                isGreterThanMax = false;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Adds characters one at a time. When the buffer reaches 17 bytes, the last character is
        // dropped, the buffer becomes a line, and the buffer restarts with that character. For 18
        // letters A..R this gives A..P and leaves QR.
        for (int i = 0; i < text.length() && !isGreterThanMax; i++) {
            int j = i + 1;
            try {
                content.append(text.substring(i, j));
                if (content.toString().getBytes("GBK").length >= 17) {
                    content.delete(content.length() - 1, content.length());
                    lines.add(content.toString());
                    content.delete(0, content.length());
                    content.append(text.substring(i, j));

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            // Adds the leftover piece, such as QR above, as the last line.
            if (content.toString().getBytes("GBK").length != 0) {
                lines.add(content.toString());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        content.delete(0, content.length());
        // Built without a Looper argument, the Handler runs on the thread that calls
        // onBindViewHolder. The view updates therefore happen there and not on the rotation
        // thread.
        final Handler handler = new Handler() {
            int count = 0;

            @Override
            public void handleMessage(Message msg) {
                // Only ticks from the holder's current thread are used. A tick queued by a
                // replaced thread carries the old Thread object and is dropped.
                if (msg.what == 0 && msg.obj == holder.rotator) {
                    holder.mTvScrollView.next();
                    count++;
                    if (count == lines.size()) {
                        count = 0;
                    }
                    if (lines.size() ==1){
                        count = 0;
                    }
                    String text = lines.get(count);
                    int len = setLength(text);
                    holder.mTvScrollView.setLengthMax(len);

                    holder.mTvScrollView.setText(text);

                    // The two inner views swap roles on each tick: one gets the new line's length,
                    // and the other gets the previous length kept in oneLength.
                    if (isOdd[0]) {
                        holder.mTvScrollView.getPasswordInputView().setPasswordLength(setLength(text));
                        holder.mTvScrollView.getPasswordInputView2().setPasswordLength(oneLength[0]);
                        isOdd[0] = false;
                    } else {
                        holder.mTvScrollView.getPasswordInputView().setPasswordLength(oneLength[0]);
                        holder.mTvScrollView.getPasswordInputView2().setPasswordLength(setLength(text));
                        isOdd[0] = true;
                    }
                    oneLength[0] = len;
                }
            }
        };
        isContinues.add(true);
        String text2 = lines.get(0);

        holder.mTvScrollView.getPasswordInputView().setPasswordLength(setLength(text2));
        oneLength[0] = setLength(text2);
        holder.mTvScrollView.getPasswordInputView2().setPasswordLength(setLength(text2));
        holder.mTvScrollView.setText(text2);

        // Posts message 0 every 3000 ms while it is still the holder's rotator; a rebind ends it.
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (holder.rotator == this) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    handler.obtainMessage(0, this).sendToTarget();
                }
            }
        };
        // The short-text case returns before the thread is stored, so rotator stays null.
        // Otherwise rotator is set before start, so the loop check passes the first time.
        if (isGreterThanMax)
            return;
        holder.rotator = thread;
        thread.start();
        threads.add(thread);

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ScrollTextView mTvScrollView;
        private TextView mTvTime;
        private volatile Thread rotator;

        public MViewHolder(View view) {
            super(view);
            mTvScrollView = (ScrollTextView) view.findViewById(R.id.adapter_preview_scroll_tv);
            mTvTime = (TextView) view.findViewById(R.id.adapter_preview_tv_time);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Wraps each character in HTML tags. w, m, M and W go in small h1 tags, characters in
     * U+4E00–U+9FA5 in enlarged h1 tags, and a space becomes &nbsp in enlarged h1 tags. Anything
     * else goes in four nested big tags.
     */
    private String htmlStr(String content) {
        StringBuffer sb = new StringBuffer();
        Matcher m = null;
        for (int i = 0; i < content.length(); i++) {
            char ch = content.charAt(i);
            String nihao = "" + ch;
            Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
            //直接判断英文字母 较为高效 其他的利用if else 判断
            m = p.matcher(nihao);
            if (ch == 'w' || ch == 'm' || ch == 'M' || ch == 'W') {
                sb.append("<font><small><h1>" + ch + "</h1></small></font>");
            } else {
                if (m.matches()) {
                    //大字体
                    sb.append("<font><big><big><h1>" + ch + "</h1></big></big></font>");
                } else {
                    if (ch == ' ') {
                        sb.append("<font><big><big><h1>" + "&nbsp" + "</h1></big></big></font>");
                    } else {
                        sb.append("<font><big><big><big><big>" + ch + "</big></big></big></big></font>");
                    }

                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns 16 for any text.
     */
    private int setLength(String txt) {
        int length = 0;
        try {
            length = (16 - txt.getBytes("GBK").length) / 2;
            for (int i = 0; i < txt.length(); i++) {
                String str = "" + txt.charAt(i);
                byte[] bytes = str.getBytes("GBK");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 16;
    }
}
