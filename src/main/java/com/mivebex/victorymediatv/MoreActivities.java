package com.mivebex.victorymediatv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the About text when the about extra is 1, and the Contact text when it is 0.
 */
public class MoreActivities extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);

        TextView text = (TextView) findViewById(R.id.more_text);
        text.setText(getIntent().getIntExtra("about", 0) == 1 ? R.string.about_text : R.string.contact_text);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
