/*
 * Loads every listed view binding and every resource named in the R-alias holder classes under a
 * themed context. A test fails on the first item that cannot inflate or load. Bindings are reached
 * by reflection through their static inflate method, and each public View field must be set.
 * Holder classes are read by reflecting over their public int fields, and each value goes to the
 * loader for its resource kind. A last test checks that literal numeric ids map to the expected
 * entry names.
 */
package com.privelor.commonui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.star.starchat.TestServer
import unnamed.R

/**
 * Every hand-written view binding inflates its layout and finds all its views (bind() throws
 * "Missing required view with ID" or a ClassCastException otherwise), and every resource the
 * R-alias holders name loads: drawables, colours, fonts, strings. The numeric ids written in
 * com/star/starchat/R$*.java name the same resources in the app's table.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesAndBindingsTest {
    companion object {
        /**
         * Reads TestServer.server once before the class's tests, only for the side effect of that
         * access.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.server }
    }

    /**
     * Layouts and drawables that use theme attributes resolve them against AppTheme through this
     * wrapper.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    /**
     * Each name is loaded with Class.forName, so a renamed or missing binding class throws
     * ClassNotFoundException. A new binding is covered only once its name is added here.
     */
    private val bindings = listOf(
        "com.ai.aiprofile.databinding.FragmentAiProfileEditorBinding",
        "com.ai.aiprofile.databinding.FragmentAiProfileListBinding",
        "com.ai.aiprofile.databinding.FragmentAiProfileSearchBinding",
        "com.ai.aiprofile.databinding.FragmentAiProfileTagPickerBinding",
        "com.ai.aiprofile.databinding.ItemAiProfileBinding",
        "com.ai.aiprofile.databinding.LayoutSearchBarBinding",
        "com.ai.common.databinding.ActivityFragmentContainerBinding",
        "com.ai.common.databinding.ActivityWebViewComposeBinding",
        "com.ai.common.databinding.FragmentBaseViewpagerBinding",
        "com.ai.common.databinding.LayoutCommonListBinding",
        "com.ai.conversation.databinding.ActivityConversationBinding",
        "com.ai.conversation.databinding.FragmentMessageBinding",
        "com.ai.conversation.databinding.ItemAiIntroBinding",
        "com.ai.conversation.databinding.ItemAiMessageBinding",
        "com.ai.conversation.databinding.ItemConversationMoreOptionBinding",
        "com.ai.conversation.databinding.ItemHintBinding",
        "com.ai.conversation.databinding.ItemInnerThoughtBinding",
        "com.ai.conversation.databinding.ItemMyMessageBinding",
        "com.ai.conversation.databinding.ItemVoiceSetupHintBinding",
        "com.ai.conversation.databinding.LayoutConversationEmojiPanelBinding",
        "com.ai.conversation.databinding.LayoutConversationMorePanelBinding",
        "com.ai.conversation.databinding.LayoutInnerThoughtDialogBinding",
        "com.ai.conversation.databinding.SendQuestLayoutBinding",
        "com.ai.conversation.databinding.StarchatItemMessageBinding",
        "com.ai.debug.databinding.ActivityDebugBinding",
        "com.ai.debug.databinding.FragmentCrashDisplayBinding",
        "com.ai.home.databinding.ActivityHomeBinding",
        "com.ai.home.databinding.FragmentStarchatViewpagerBinding",
        "com.ai.home.databinding.HomeItemLayoutBinding",
        "com.ai.login.databinding.ActivityLoginBinding",
        "com.ai.profile.databinding.ActivityEditUserBinding",
        "com.ai.profile.databinding.ActivityUserHomeBinding",
        "com.ai.profile.databinding.DialogYouthModePasswordBinding",
        "com.ai.profile.databinding.FragmentInviteFriendBinding",
        "com.ai.profile.databinding.FragmentYouthModeIntroBinding",
        "com.ai.profile.databinding.FragmentYouthModePasswordBinding",
        "com.ai.vip.databinding.ActivityBuyVipBinding",
        "com.ai.vip.databinding.ItemRadioOptionBinding",
        "com.ai.voice.databinding.FragmentVoiceLibraryBinding",
        "com.privelor.commonui.databinding.DialogLoadingBinding",
        "com.privelor.commonui.databinding.ItemLoadingBinding",
        "com.privelor.commonui.databinding.ViewOptionItemBinding",
        "com.privelor.commonui.databinding.ViewYouthCodeBoxBinding",
        "com.privelor.commonui.databinding.ViewYouthCodeInputBinding",
        "com.privelor.privacy.databinding.DialogPrivacyBinding",
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        for (name in bindings) {
            // Looks up the binding class by name; the lookup throws on the first name that has no
            // class.
            val cls = Class.forName(name)
            // A new FrameLayout for each binding gives inflate a parent for layout params, without
            // views from earlier bindings piling up.
            val parent = FrameLayout(context)
            // ViewYouthCodeInputBinding is the only name given the two-argument inflate(inflater,
            // parent). Every other binding is called with attachToParent = false. getMethod throws
            // NoSuchMethodException if a class lacks the signature asked for.
            val binding = if (name.endsWith("ViewYouthCodeInputBinding")) {
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            } else {
                // javaPrimitiveType yields the primitive boolean class, which getMethod needs to
                // match a boolean parameter exactly.
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false)
            }
            assertNotNull(name, binding)
            // A class that does not implement ViewBinding fails here with a ClassCastException.
            val root: View = (binding as ViewBinding).root
            // Every public view field is set.
            cls.fields.filter { View::class.java.isAssignableFrom(it.type) }.forEach {
                assertNotNull("$name.${it.name}", it.get(binding))
            }
            assertNotNull(name, root)
        }
    }

    @Test
    fun aliasedResourcesLoad() {
        // Each holder's public fields are read as static ints (get with null). They are loaded
        // through AppCompatResources, which also handles vector drawables.
        val drawables = listOf(unnamed.DrawableResources::class.java, unnamed.DrawableResourceIds::class.java,
            unnamed.ImageResources::class.java, unnamed.AiProfileDrawables::class.java, unnamed.Drawables::class.java,
            unnamed.VoiceDrawables::class.java, unnamed.TagDrawables::class.java, unnamed.MenuIcons::class.java,
            unnamed.LoginIcons::class.java, unnamed.LoginResources::class.java)
        for (holder in drawables) for (f in holder.fields) {
            assertNotNull("${holder.simpleName}.${f.name}", AppCompatResources.getDrawable(context, f.getInt(null)))
        }
        for (holder in listOf(unnamed.AppColors::class.java, unnamed.ColorResourceIds::class.java, unnamed.ThemeColors::class.java)) {
            // getColor throws for an id it cannot resolve, so reaching the end of the loop is the
            // check.
            for (f in holder.fields) ContextCompat.getColor(context, f.getInt(null))
        }
        for (holder in listOf(unnamed.FontResources::class.java, unnamed.AppFonts::class.java)) for (f in holder.fields) {
            // Each font must load to a non-null Typeface; the holder and field name form the
            // failure message.
            assertNotNull("${holder.simpleName}.${f.name}", ResourcesCompat.getFont(context, f.getInt(null)))
        }
        for (holder in listOf(unnamed.StringResources::class.java, unnamed.PermissionStrings::class.java)) for (f in holder.fields) {
            // Every string must be non-blank, not merely present.
            assertTrue(context.getString(f.getInt(null)).isNotBlank())
        }
        // The privacy-agreement text must contain both titles in book-title brackets, while the
        // login agreement text only needs the plain names.
        assertTrue(context.getString(R.string.privacy_agreement).contains("《用户协议》"))
        assertTrue(context.getString(R.string.privacy_agreement).contains("《隐私政策》"))
        assertTrue(context.getString(R.string.login_user_agreement_text).contains("用户协议"))
        assertTrue(context.getString(R.string.login_user_agreement_text).contains("隐私政策"))
    }

    @Test
    fun numericIdsOfStarchatRKeepTheirResources() {
        val res = context.resources
        // Each literal id must resolve to the listed entry name, so if the build assigns a
        // different id to that resource, the name no longer matches.
        assertEquals("firstIconId", res.getResourceEntryName(2131165328))
        assertEquals("secondIconId", res.getResourceEntryName(2131165329))
        assertEquals("thirdIconId", res.getResourceEntryName(2131165330))
        assertEquals("fourthIconId", res.getResourceEntryName(2131165421))
        assertEquals("firstViewId", res.getResourceEntryName(2131296716))
        assertEquals("secondViewId", res.getResourceEntryName(2131296728))
        assertEquals("thirdViewId", res.getResourceEntryName(2131296729))
        assertEquals("mainMenuId", res.getResourceEntryName(2131623936))
        // The four icon ids must also load as drawables, not just name the right entries.
        for (id in listOf(2131165328, 2131165329, 2131165330, 2131165421)) {
            assertNotNull(AppCompatResources.getDrawable(context, id))
        }
        // Looking up "fragment_container" by name in the context's package must give the same id
        // as the R.id constant the tests use.
        assertEquals(R.id.fragment_container, res.getIdentifier("fragment_container", "id", context.packageName))
    }
}
