/*
 * Runs one-to-one chat with the friend passed as the "friend" extra. onCreate loads stored
 * messages, binds CoreService for sending and registers on EventBus. Outgoing messages are built
 * by newMessage and handed to send, which saves and shows them; text then goes over the service at
 * once, and other media only after UploadEngine uploads the file. Picked images and videos are
 * copied locally and passed to a preview screen, and are sent only when a later event names the
 * same path as mPicked. Chat and send-result events update mMessages, which the adapter draws.
 */
package com.norlatro.itferservice.ui.message;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.adapter.MessageEventChat;
import com.norlatro.itferservice.adapter.MessageEventsendMsgfail;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.MessageEventVoicemeetresult;
import com.norlatro.itferservice.bean.PersonalDetailsBean;
import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.contact.ContactDetailsByKeyIdModel;
import com.norlatro.itferservice.contact.HistoryOrder.HistoryOrder_Activity;
import com.norlatro.itferservice.db.dao.ChatMessageDao;
import com.norlatro.itferservice.helper.UploadEngine;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.TimeUtils;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.video.GpuPicActivity;
import com.norlatro.itferservice.video.MessageEventGpu;
import com.norlatro.itferservice.video.VideoPreviewActivitysecond;
import com.norlatro.itferservice.xmpp.CoreService;
import com.norlatro.itferservice.xmpp.MessageVideoFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import rx.Subscriber;

/**
 * 与一个好友的单聊（extra "friend"）：文字经 XMPP 发出；图片、语音、视频、文件先由 UploadEngine 上传，
 * 再发出带远程地址的消息。与学生聊天时可查看其信息和维修记录。
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_FILE = 3;
    /**
     * Must be present in the intent; onCreate reads it straight away for the title.
     */
    private Friend mFriend;
    private String mLoginUserId;
    /**
     * Null until the binding connects and again after it drops; sendXmpp marks a message failed
     * while it is null.
     */
    private CoreService mService;
    private EditText mInput;
    private TextView mVoice;
    /**
     * Shared by the adapter, the row click handler and setState; a row's position is its index
     * here.
     */
    private final List<ChatMessage> mMessages = new ArrayList<>();
    private ChatAdapter mAdapter;
    /**
     * Non-null exactly while a voice recording is running; recordVoice uses this to decide whether
     * a tap starts or stops.
     */
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    /**
     * Start time in milliseconds, used for the voice message length in seconds.
     */
    private long mVoiceStart;
    /**
     * Set only after a successful lookup in loadStudent, then handed to the history screen.
     */
    private PersonalDetailsBean mStudent;
    /** 本页选出、待确认的图片或视频：只有它由本页发送 */
    private String mPicked;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((CoreService.CoreServiceBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mFriend = (Friend) getIntent().getSerializableExtra("friend");
        mLoginUserId = MyApplication.getInstance().mLoginUser.getUserId();
        // The remark name wins when set; otherwise the nickname is the title.
        setTitle(TextUtils.isEmpty(mFriend.getRemarkName()) ? mFriend.getNickName() : mFriend.getRemarkName());
        mInput = (EditText) findViewById(R.id.chat_edit);
        mVoice = (TextView) findViewById(R.id.chat_voice);
        // All six buttons share onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.chat_send, R.id.chat_image, R.id.chat_voice, R.id.chat_video, R.id.chat_file, R.id.chat_history}) {
            findViewById(id).setOnClickListener(this);
        }
        // Stored history is read once; later rows come from send and from MessageEventChat.
        mMessages.addAll(ChatMessageDao.getInstance().getSingleChatMessages(mLoginUserId, mFriend.getUserId()));
        mAdapter = new ChatAdapter();
        ListView listView = (ListView) findViewById(R.id.chat_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 图片、语音、视频、文件用系统应用打开
                String content = mMessages.get(position).getContent();
                // Type 1 is text. Any other message opens in a system viewer, but only when its
                // content is an http address, so a message whose content is null does nothing on
                // tap.
                if (mMessages.get(position).getType() != 1 && content != null && content.startsWith("http")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
                }
            }
        });
        EventBus.getDefault().register(this);
        // Binding finishes later on the main thread; until onServiceConnected runs, mService stays
        // null.
        bindService(CoreService.getIntent(), mConnection, BIND_AUTO_CREATE);
        loadStudent();
    }

    /** 对方是学生时显示“维修记录” */
    private void loadStudent() {
        new ContactDetailsByKeyIdModel().getUserInfoByIMAccount(mFriend.getUserId())
                .subscribe(new Subscriber<MyHttpResult<PersonalDetailsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MyHttpResult<PersonalDetailsBean> result) {
                        // Only status 0 with a non-null body stores mStudent and shows the history
                        // button; onError does nothing, so both stay as they were.
                        if (result.getStatus() == 0 && result.getResult() != null) {
                            mStudent = result.getResult();
                            findViewById(R.id.chat_history).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_send:
                String text = mInput.getText().toString().trim();
                // Blank or spaces-only input is not sent; the field is cleared before sending.
                if (!TextUtils.isEmpty(text)) {
                    mInput.setText("");
                    send(newMessage(1, text, null));
                }
                break;
            case R.id.chat_image:
                pick("image/*", REQUEST_IMAGE);
                break;
            case R.id.chat_video:
                pick("video/*", REQUEST_VIDEO);
                break;
            case R.id.chat_file:
                pick("*/*", REQUEST_FILE);
                break;
            case R.id.chat_voice:
                recordVoice();
                break;
            case R.id.chat_history:
                Intent intent = new Intent(this, HistoryOrder_Activity.class);
                intent.putExtra("student", mStudent);
                intent.putExtra("userId", mFriend.getUserId());
                startActivity(intent);
                break;
        }
    }

    private void pick(String type, int request) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which copy
        // needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, request);
    }

    /** 点一下开始录音，再点一下结束并发送 */
    private void recordVoice() {
        // No recorder means idle, so this tap starts recording; otherwise the tap stops and sends.
        if (mRecorder == null) {
            try {
                mVoiceFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".amr");
                mRecorder = new MediaRecorder();
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
                // prepare must come after the source, format, encoder and output file are set, and
                // before start.
                mRecorder.prepare();
                mRecorder.start();
                mVoiceStart = System.currentTimeMillis();
                mVoice.setText("停止");
            } catch (Exception e) {
                // On any failure the recorder reference is dropped, so the next tap tries to start
                // afresh.
                mRecorder = null;
                ToastUtil.showToast(this, "无法录音");
            }
            return;
        }
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        mVoice.setText("语音");
        ChatMessage message = newMessage(3, null, mVoiceFile.getAbsolutePath());
        // Length is whole seconds, truncated: a 3400 ms recording gives 3.
        message.setTimeLen((int) ((System.currentTimeMillis() - mVoiceStart) / 1000));
        message.setFileSize(mVoiceFile.length());
        send(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without a uri is ignored.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One timestamp names the copied file in each branch and is also passed to GpuPicActivity
        // for images.
        long time = System.currentTimeMillis();
        if (requestCode == REQUEST_IMAGE) {
            // 图片先放到 GPUImage 目录，由 GpuPicActivity 确认后发送
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GPUImage");
            File picked = copy(data.getData(), new File(dir, time + ".jpg"));
            if (picked != null) {
                // Remembering the path lets onEvent(MessageEventGpu) recognise the image this
                // screen picked.
                mPicked = picked.getAbsolutePath();
                startActivity(new Intent(this, GpuPicActivity.class).putExtra("time", time));
            }
        } else if (requestCode == REQUEST_VIDEO) {
            File file = copy(data.getData(), new File(getExternalCacheDir(), time + ".mp4"));
            if (file != null) {
                mPicked = file.getAbsolutePath();
                int timeLen = 0;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(file.getAbsolutePath());
                    // Duration metadata is in milliseconds, so 12500 becomes 12. If it cannot be
                    // read, timeLen stays 0 and the preview still opens.
                    timeLen = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(this, VideoPreviewActivitysecond.class).putExtra("filepath", file.getAbsolutePath())
                        .putExtra("fileSize", file.length()).putExtra("timeLen", timeLen));
            }
        } else if (requestCode == REQUEST_FILE) {
            // The file keeps its display name when the provider gives one, and the timestamp
            // otherwise. Placing it in a folder named after the timestamp keeps same-named files
            // from overwriting each other.
            String name = time + "";
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            File file = copy(data.getData(), new File(new File(getExternalCacheDir(), "" + time), name));
            if (file != null) {
                // Files skip any preview and go out straight away as type 9 with their size.
                ChatMessage message = newMessage(9, null, file.getAbsolutePath());
                message.setFileSize(file.length());
                send(message);
            }
        }
    }

    /** 把选中的内容复制成本地文件，失败返回 null */
    private File copy(Uri uri, File to) {
        // Parent folders are created first so FileOutputStream can open the target.
        to.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns no more bytes; both streams close on
            // leaving the try block.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return to;
        } catch (Exception e) {
            // Any failure, including an unreadable uri, shows a toast and returns null, which
            // callers treat as no file.
            ToastUtil.showToast(this, "无法读取所选文件");
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEventGpu event) {
        // Only the image this screen picked is sent, and events for other paths are ignored; type
        // 2 marks an image.
        if (event.event.equals(mPicked)) {
            send(newMessage(2, null, event.event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageVideoFile event) {
        if (!event.path.equals(mPicked)) {
            return;
        }
        // Type 6 marks a video; its length and size come from the event rather than being read
        // again.
        ChatMessage message = newMessage(6, null, event.path);
        message.setTimeLen(event.timelen);
        message.setFileSize(event.length);
        send(message);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEventChat event) {
        // Only events whose toUesrId equals this friend's id are shown.
        if (mFriend.getUserId().equals(event.toUesrId)) {
            mMessages.add(event.event);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEventVoicemeetresult event) {
        // The event carries a packet id; matching own messages are marked successful.
        setState(event.event, ChatMessage.STATE_SUCCESS);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEventsendMsgfail event) {
        setState(event.event, ChatMessage.STATE_FAILED);
    }

    /**
     * Matches only messages this user sent, by packet id; TextUtils.equals also copes with a null
     * id. The list is redrawn even when nothing matched.
     */
    private void setState(String packetId, int state) {
        for (ChatMessage message : mMessages) {
            if (message.isMySend() && TextUtils.equals(packetId, message.getPacketId())) {
                message.setMessageState(state);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private ChatMessage newMessage(int type, String content, String filePath) {
        ChatMessage message = new ChatMessage();
        message.setType(type);
        message.setContent(content);
        message.setFilePath(filePath);
        // A random UUID without dashes, 32 hex characters, identifies the message in later state
        // updates.
        message.setPacketId(UUID.randomUUID().toString().replace("-", ""));
        message.setFromUserId(mLoginUserId);
        message.setFromUserName(MyApplication.getInstance().mLoginUser.getNickName());
        message.setTimeSend(TimeUtils.sk_time_current_time());
        message.setMySend(true);
        // Only text counts as already uploaded; send uses this flag to skip UploadEngine.
        message.setUpload(type == 1);
        message.setMessageState(ChatMessage.STATE_SENDING);
        return message;
    }

    /** 存库并显示，文字直接发出，文件上传成功后再发出 */
    private void send(ChatMessage message) {
        final String toUserId = mFriend.getUserId();
        // Saved before any network step, so the message is stored even if the upload or the send
        // fails later.
        ChatMessageDao.getInstance().saveNewSingleChatMessageForme(mLoginUserId, toUserId, message);
        mMessages.add(message);
        mAdapter.notifyDataSetChanged();
        if (message.isUpload()) {
            sendXmpp(toUserId, message);
            return;
        }
        // Upload callbacks pass back the message; success forwards it to sendXmpp.
        UploadEngine.uploadImFile(toUserId, message, new UploadEngine.ImFileUploadResponse() {
            @Override
            public void onSuccess(String toUserId, ChatMessage item) {
                sendXmpp(toUserId, item);
            }

            @Override
            public void onFailure(String toUserId, ChatMessage item) {
                // Failure is written to the database as well as to the visible row.
                ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, toUserId, item.getPacketId(), ChatMessage.STATE_FAILED);
                setState(item.getPacketId(), ChatMessage.STATE_FAILED);
            }
        });
    }

    private void sendXmpp(String toUserId, ChatMessage message) {
        // Without a bound service nothing is sent and the row shows as failed.
        if (mService == null) {
            setState(message.getPacketId(), ChatMessage.STATE_FAILED);
            return;
        }
        mService.sendChatMessage(toUserId, message);
        // The row stays in the sending state until a success or failure event with its packet id
        // reaches setState.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration and binding made in onCreate, and frees a recorder left running.
        EventBus.getDefault().unregister(this);
        unbindService(mConnection);
        if (mRecorder != null) {
            mRecorder.release();
        }
        super.onDestroy();
    }

    /**
     * Draws mMessages one row per message; row position equals list index and item id.
     */
    private class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row view is reused, so every view below is set on each call to clear
                // the previous message's values.
                convertView = getLayoutInflater().inflate(R.layout.row_chat_message, parent, false);
            }
            ChatMessage message = mMessages.get(position);
            TextView name = (TextView) convertView.findViewById(R.id.chat_row_name);
            TextView content = (TextView) convertView.findViewById(R.id.chat_row_content);
            ImageView image = (ImageView) convertView.findViewById(R.id.chat_row_image);
            TextView state = (TextView) convertView.findViewById(R.id.chat_row_state);
            name.setText(message.isMySend() ? "我" : mFriend.getNickName());
            name.setTextColor(message.isMySend() ? Color.rgb(0x1e, 0x88, 0xe5) : Color.rgb(0x43, 0xa0, 0x47));
            // Indexed by message type: 2 image, 3 voice, 6 video and 9 file get a label, other
            // types below 10 get none, and types 10 or higher skip the table. A voice message with
            // null content shows just "[语音] ".
            String[] kinds = {"", "", "[图片] ", "[语音] ", "", "", "[视频] ", "", "", "[文件] "};
            String text = message.getContent() == null ? "" : message.getContent();
            content.setText(message.getType() < kinds.length ? kinds[message.getType()] + text : text);
            image.setVisibility(message.getType() == 2 ? View.VISIBLE : View.GONE);
            if (message.getType() == 2) {
                // Once isUpload is set, the remote address in content is loaded; before that, the
                // local file is loaded.
                Glide.with(ChatActivity.this).load(message.isUpload() ? message.getContent() : message.getFilePath()).into(image);
            }
            // The status line appears only for own messages that have not yet succeeded: failed
            // ones read 发送失败, and any other state reads 发送中.
            state.setVisibility(message.isMySend() && message.getMessageState() != ChatMessage.STATE_SUCCESS ? View.VISIBLE : View.GONE);
            state.setText(message.getMessageState() == ChatMessage.STATE_FAILED ? "发送失败" : "发送中");
            return convertView;
        }
    }
}
