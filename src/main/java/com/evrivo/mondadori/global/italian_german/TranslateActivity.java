package com.evrivo.mondadori.global.italian_german;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * The translation screen: shows the article of the word its intent names (types 100, 101, 102)
 * and steps back and forward through the words read.
 */
public final class TranslateActivity extends BaseActivity implements View.OnClickListener {
    /** True while a page loads (set through the ActivityFlagToggle of the article view). */
    boolean flagSet;
    Button back;
    Button forward;
    WindowTranslate window;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate_activity);
        back = findViewById(R.id.back);
        forward = findViewById(R.id.forward);
        back.setOnClickListener(this);
        forward.setOnClickListener(this);
        launcher = new Launcher(this, this);
        window = new WindowTranslate(this, launcher, (WebView) findViewById(R.id.article));
        // Gets its listener before openBase and the request, so the first page load already
        // toggles flagSet.
        window.loadListener = new ActivityFlagToggle(this);
        // The article view is set before the request is sent, so the launcher's answer has a view
        // to fill.
        launcher.articleView = window;
        launcher.openBase(false, false);
        launcher.getHandler().sendMessage(request(getIntent()));
    }

    /** The launcher message that opens the word the intent names. */
    private static Message request(Intent intent) {
        // The message has no target of its own; onCreate sends it through the launcher's handler.
        Message msg = Message.obtain();
        android.os.Bundle data = msg.getData();
        // A missing or unknown type (default 0) leaves what at 0 with empty data.
        switch (intent.getIntExtra("type", 0)) {
        case 100:
            msg.what = 2;
            data.putString("word", intent.getStringExtra("word"));
            // A missing dictId gives 0.
            data.putInt("dictId", intent.getIntExtra("dictId", 0));
            break;
        case 101:
            msg.what = 1;
            msg.obj = intent.getSerializableExtra("item");
            break;
        case 102:
            msg.what = 3;
            data.putInt("dictId", intent.getIntExtra("dictId", 0));
            // The "wordId" extra travels under the key "position".
            data.putInt("position", intent.getIntExtra("wordId", 0));
            break;
        }
        return msg;
    }

    /** Back and forward buttons; while a page loads they do nothing. */
    @Override
    public void onClick(View v) {
        if (!flagSet)
            window.move(v == back ? 1 : -1);
    }

    @Override
    protected void onDestroy() {
        // The window closes before the database, and super comes last.
        window.close();
        launcher.database.close();
        super.onDestroy();
    }
}
