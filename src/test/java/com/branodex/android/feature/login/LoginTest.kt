package com.branodex.android.feature.login

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.activity.MainActivity
import com.branodex.android.data.repository.AndroidKeyStoreStandIn
import com.branodex.android.data.repository.PreferenceDataRepository
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.login.view.UserDeleteDialogFragment
import com.branodex.android.feature.login.view.UserDeleteFragment
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.signedUp
import com.branodex.android.feature.tap
import com.branodex.stub.StubServer
import com.facebook.internal.FacebookInitProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The login screen as the menu opens it, by its route branodex://login: it shows whether the
 * account has Facebook linked (job 6), and deletes the account (job 7): the server's account, the
 * stored data (the encrypted preferences' master key in [AndroidKeyStoreStandIn]), then a restart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    private fun openLogin(): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        // The Facebook SDK starts from its manifest provider, as Android creates it at start.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        signedUp(app)
        val route = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://login")).setPackage(app.packageName)
        return Robolectric.buildActivity(LoginActivity::class.java, route).setup().get()
    }

    @Test
    fun anAccountWithFacebookLinkedShowsItLoggedIn() {
        // Earlier, this account signed up with a Facebook token.
        val signUp = Request.Builder().url("https://api.service.example/news/users/create.json")
            .post(FormBody.Builder().add("facebook[token]", "fb-token-0123456789").build()).build()
        OkHttpClient().newCall(signUp).execute().close()

        val activity = openLogin()
        val facebook = activity.findViewById<TextView>(R.id.btn_facebook_overlay)

        assertTrue(idleUntil { facebook.text == activity.getString(R.string.facebook_logged_in) })
        savePicture(activity, "login.png")
        assertFalse(facebook.isEnabled)
        assertTrue(StubServer.current!!.received("/v3/user").isNotEmpty())
    }

    @Test
    fun deletingTheAccountAfterAgreeingAndConfirmingDeletesItOnTheServer() {
        val activity = openLogin()
        val fragments = activity.supportFragmentManager
        tap(activity, activity.findViewById(R.id.deleteButton))
        assertTrue(idleUntil { fragments.findFragmentByTag(UserDeleteFragment.TAG)?.view != null })
        savePicture(activity, "user-delete.png")
        tap(activity, fragments.findFragmentByTag(UserDeleteFragment.TAG)!!.requireView().findViewById(R.id.deleteButton))
        assertTrue(idleUntil { fragments.findFragmentByTag(UserDeleteDialogFragment.TAG)?.view != null })
        val dialog = (fragments.findFragmentByTag(UserDeleteDialogFragment.TAG) as UserDeleteDialogFragment).requireDialog()
        savePicture(dialog.window!!, "user-delete-dialog.png")
        tap(dialog, dialog.findViewById(R.id.confirmButton))

        assertTrue(idleUntil { StubServer.current!!.received("/v3/user").any { it.method == "DELETE" } })
        assertTrue(idleUntil { generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name } })
        assertNull(PreferenceDataRepository(activity).authToken)
    }
}
