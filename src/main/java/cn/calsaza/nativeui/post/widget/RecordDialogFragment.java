/*
 * Dialog that records microphone audio to record.m4a in the cache directory. A single button
 * switches between startRecord and stopRecord, and whether mRecorder is null serves as the
 * recording state. If RECORD_AUDIO is missing, startRecord requests it and returns, so the user
 * must tap again after granting it. stopRecord releases the recorder and deletes the file when the
 * take lasted less than MIN_DURATION. onDestroyView releases a recorder that is still running when
 * the view goes away.
 */
package cn.calsaza.nativeui.post.widget;

import android.Manifest;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.calsaza.uikit.R;

import java.io.File;
import java.io.IOException;

/**
 * 语音录制：点击开始，再点击停止，过短则提示
 */
public class RecordDialogFragment extends DialogFragment {

    /**
     * Milliseconds; stopRecord compares the elapsed time against this.
     */
    private static final long MIN_DURATION = 1000;

    private MediaRecorder mRecorder;
    private File mRecordFile;
    private long mStartTime;

    private TextView mHintTV;
    private Button mRecordBtn;

    /** @param isDynamic 用于个人动态 */
    public static RecordDialogFragment newInstance(boolean isDynamic) {
        return new RecordDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record, container, false);
        mHintTV = view.findViewById(R.id.tv_record_hint);
        mRecordBtn = view.findViewById(R.id.btn_record);
        mRecordBtn.setOnClickListener(v -> {
            if (mRecorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void startRecord() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 12);
            return;
        }
        // The file name is always the same, so each recording overwrites the previous one.
        mRecordFile = new File(getActivity().getCacheDir(), "record.m4a");
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
        try {
            // If prepare fails, the recorder is released and nulled, so the next tap calls
            // startRecord again.
            mRecorder.prepare();
        } catch (IOException e) {
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mRecorder.start();
        mStartTime = SystemClock.elapsedRealtime();
        mHintTV.setText("");
        mRecordBtn.setText(R.string.screens_record_stop);
    }

    private void stopRecord() {
        // Measured with elapsedRealtime, like mStartTime, so changes to the wall clock do not
        // affect it.
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was captured;
            // setting duration to 0 sends that case down the too-short branch.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有录到数据
            duration = 0;
        }
        mRecorder.release();
        mRecorder = null;
        mRecordBtn.setText(R.string.screens_record_start);
        if (duration < MIN_DURATION) {
            mRecordFile.delete();
            mHintTV.setText(R.string.screens_record_too_short);
        } else {
            // Integer division shows whole seconds: 2500 ms is shown as 2.
            mHintTV.setText(getString(R.string.screens_record_done, duration / 1000));
        }
    }
}
