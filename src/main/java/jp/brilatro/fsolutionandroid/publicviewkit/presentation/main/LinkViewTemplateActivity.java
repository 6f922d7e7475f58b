/*
 * Relays a link intent to ViewTemplateActivity, keeping its action, data, type and extras, then
 * finishes with no transition animation.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import jp.brilatro.fsolutionandroid.publicviewkit.R;

/**
 * Forwards the intent to ViewTemplateActivity the same way as the image entry point. It does not
 * copy EXTRA_STREAM or set "brilatro_allowDecodingImage".
 */
public final class LinkViewTemplateActivity extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.brilatro___activity_view_template);

		Intent intent = getIntent();
		Intent forwardIntent = new Intent(this, ViewTemplateActivity.class);
		// The target becomes root of a cleared task, so this relay does not stay on the back
		// stack.
		forwardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		forwardIntent.setAction(intent.getAction());
		forwardIntent.setDataAndType(intent.getData(), intent.getType());
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			forwardIntent.putExtras(bundle);
		}

		// The empty transitions around start and finish keep the hand-off from animating.
		startActivity(forwardIntent);
		overridePendingTransition(0, 0);
		finish();
		overridePendingTransition(0, 0);
	}
}
