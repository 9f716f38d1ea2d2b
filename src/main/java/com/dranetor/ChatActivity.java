/*
 * Runs a chat screen with a single AI bot. A typed line is shown at once under the lawyer name
 * from UserInfoStore and posted as JSON to the server's aiBotSendMsg endpoint. The first choice's
 * message content in the reply is then added as the bot's line. The click handler and the network
 * callback share the list, the adapter and the RecyclerView. Every change to them goes through add
 * on the main thread.
 */
package com.dranetor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.http.api.Host;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The AI lawyer chat: each question goes to the server's bot (aiBotSendMsg, bot deepseek001) and its
 * answer, in the chat-completion form of DeepSeekBean, is added to the list.
 */
public class ChatActivity extends AppCompatActivity {
    private static final String BOT_NAME = "明法AI律师";
    /**
     * The adapter's backing list; only add changes it, so each insert notification matches its
     * position.
     */
    private final List<Chatlist> chatlists = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private ChatListAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_chat);
        recyclerView = findViewById(R.id.rc_chatlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatListAdapter(this, chatlists);
        recyclerView.setAdapter(adapter);
        EditText input = findViewById(R.id.rc_et_input);
        findViewById(R.id.rc_btn_send).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            // Blank or whitespace-only input returns before the field is cleared, so nothing is
            // shown or sent.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            input.setText("");
            // A null lawyer name becomes an empty speaker name, so the row never holds null.
            add(new Chatlist(UserInfoStore.INSTANCE.getLawyerName() == null ? "" : UserInfoStore.INSTANCE.getLawyerName(), content));
            send(content);
        });
    }

    private void add(Chatlist chatlist) {
        chatlists.add(chatlist);
        // Notifies only the new last row instead of redrawing the list; for example, the fifth
        // line is inserted at position 4 and the list scrolls there.
        adapter.notifyItemInserted(chatlists.size() - 1);
        recyclerView.scrollToPosition(chatlists.size() - 1);
    }

    private void send(String content) {
        Map<String, String> body = new HashMap<>();
        body.put("bot_id", "deepseek001");
        body.put("msg", content);
        Request request = new Request.Builder()
                .url(Host.INSTANCE.getBASE_URL() + "appcustomer/aiBotSendMsg")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread, so the toast is posted through
                // runOnUiThread; it shows the IOException's message.
                runOnUiThread(() -> Toast.makeText(ChatActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String answer;
                try {
                    // Any RuntimeException here ends as a null answer and the failure toast.
                    // Examples are an unparseable body, a missing or empty choices array, or a
                    // missing message or content.
                    JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                    // Reads choices[0].message.content; for example,
                    // {"choices":[{"message":{"content":"Hi"}}]} yields "Hi".
                    answer = json.getAsJsonArray("choices").get(0).getAsJsonObject()
                            .getAsJsonObject("message").get("content").getAsString();
                } catch (RuntimeException e) {
                    answer = null;
                }
                // Copied into an effectively final local so the UI lambda can capture it.
                String text = answer;
                runOnUiThread(() -> {
                    if (text == null) {
                        Toast.makeText(ChatActivity.this, R.string.ai_chat_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        add(new Chatlist(BOT_NAME, text));
                    }
                });
            }
        });
    }
}
