/*
 * Lets the user search one chat's messages by text. start packs the session id and type into the
 * intent, and onCreate reads them back. Each edit of the search box runs search with the trimmed
 * text. search queries the IM message service at once, rebuilds the shared results list and tells
 * the adapter to redraw.
 */
package com.alrador.boji.netease.session.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrador.boji.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 查找聊天记录: searches the text of one session's messages as the keyword is typed and lists the
 * hits, newest first (sender, time and text).
 */
public class SearchMessageActivity extends AppCompatActivity {

    private static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";

    private static final String EXTRA_SESSION_TYPE = "EXTRA_SESSION_TYPE";

    private String sessionId;

    private SessionTypeEnum sessionType;

    private TextView tvEmpty;

    private ArrayAdapter<String> adapter;

    /**
     * The adapter is built over this very list, so search changes it in place and never replaces
     * it.
     */
    private final List<String> results = new ArrayList<>();

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent();
        intent.setClass(context, SearchMessageActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        // The enum travels as a Serializable extra and is cast back in onCreate.
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_message);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        // Both values are null when the activity is started other than through start.
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.lv_search_result);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, results);
        listView.setAdapter(adapter);

        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces around the keyword are trimmed, so "  hi " searches for "hi", and a box
                // holding only spaces acts as empty.
                search(s.toString().trim());
            }
        });
        // Runs one search with an empty keyword at start, which sets the empty notice's visibility
        // before anything is typed.
        search("");
    }

    private void search(String keyword) {
        results.clear();
        List<IMMessage> messages = NIMClient.getService(MsgService.class).searchSession(keyword, sessionType, sessionId);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (IMMessage message : messages) {
            // Each row holds the sender's name (looked up with the P2P session type), two spaces
            // and the time, then the message text on a second line.
            results.add(UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P)
                    + "  " + format.format(new Date(message.getTime())) + "\n" + message.getContent());
        }
        // Must follow the list change so the ListView redraws with the new rows.
        adapter.notifyDataSetChanged();
        // Nothing is shown before a keyword is typed; a keyword with no hit says so.
        tvEmpty.setVisibility(keyword.length() > 0 && results.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
