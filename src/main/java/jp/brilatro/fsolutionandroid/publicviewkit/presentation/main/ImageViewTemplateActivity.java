/*
 * Relays an incoming intent to ViewTemplateActivity in a fresh task and then closes itself without
 * animation. The relay keeps the intent's action, data, type and extras, copies EXTRA_STREAM, and
 * sets the boolean extra brilatro_allowDecodingImage to true.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import jp.brilatro.fsolutionandroid.publicviewkit.R;

public final class ImageViewTemplateActivity extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.brilatro___activity_view_template);

		Intent intent = getIntent();
		Intent forwardIntent = new Intent(this, ViewTemplateActivity.class);
		// NEW_TASK with CLEAR_TASK makes ViewTemplateActivity the root of a cleared task, so back
		// never returns to this relay.
		forwardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		forwardIntent.setDataAndType(intent.getData(), intent.getType());
		forwardIntent.setAction(intent.getAction());
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			forwardIntent.putExtras(bundle);
		}

		// 共有された映像データの参照
		Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		// Copied explicitly after the extras; if it was already among them, this overwrites it
		// with the same value.
		if (uri != null) {
			forwardIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		forwardIntent.putExtra("brilatro_allowDecodingImage", true);

		startActivity(forwardIntent);
		// Zero transitions on both start and finish keep the hand-off from animating.
		overridePendingTransition(0, 0);
		finish();
		overridePendingTransition(0, 0);
	}
}
