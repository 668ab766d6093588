/*
 * Hosts the MasaiView surface. onCreate loads the stored mute, rate-us and sound-effect flags into
 * MasaiView's static fields before the layout is inflated, then links the view back to this
 * activity. onPause calls Tombstone and releases sound, and onResume restarts sound with the
 * current Mute flag. The back key goes to the view's own back navigation.
 */
package com.dravevia.thenewmasai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

public class MasaiActivity extends Activity {

	private MasaiView masaiView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MasaiView.Settings = PreferenceManager.getDefaultSharedPreferences(this);
		MasaiView.Mute = Boolean.parseBoolean(MasaiView.GetValue("AudioManagerMute"));
		MasaiView.RateUs = Boolean.parseBoolean(MasaiView.GetValue("RateUs"));
		// SoundFx stays on until it has been saved once.
		if (MasaiView.GetValue("SoundFx").length() > 0)
			MasaiView.SoundFx = Boolean.parseBoolean(MasaiView.GetValue("SoundFx"));

		setContentView(R.layout.masailayout);
		masaiView = findViewById(R.id.masai);
		masaiView.masaiActivity = this;
		masaiView.getPhoneID();
	}

	@Override
	protected void onPause() {
		super.onPause();
		masaiView.Tombstone();
		masaiView.ReleaseSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		masaiView.SoundManager(MasaiView.Mute);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			masaiView.ReturnToPreviousScreen();
			// Returning true consumes the key, so the activity is not finished by back.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void openPlayStore(String packageName) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
