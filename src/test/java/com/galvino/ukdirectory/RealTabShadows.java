package com.galvino.ukdirectory;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.view.View;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own TabHost, TabActivity and ActivityGroup shadows never start a tab's activity,
 * and its Activity shadow knows no parent or focused view; these let the framework's real code
 * run, as the device does.
 */
public class RealTabShadows {

	/**
	 * An empty shadow still replaces Robolectric's own, so the framework's methods run unchanged.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(Activity.class)
	public static class RealParentActivity extends ShadowActivity {
		@RealObject
		Activity realActivity;

		@Implementation
		@Override
		protected Activity getParent() {
			// The framework stores the parent in mParent when a LocalActivityManager starts a
			// child; reading it lets child screens see their group.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		@Implementation
		@Override
		protected View getCurrentFocus() {
			// Focus is read from the window, so key events sent to a focused field are seen.
			return realActivity.getWindow().getCurrentFocus();
		}
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealParentActivity {
		/**
		 * Runs whenever a group or tab activity is shadowed, before its children start. The static
		 * flags stay replaced for the rest of the process.
		 */
		public RealActivityGroup() {
			// SDK 35: LocalActivityManager.startActivity reaches SdkSandboxActivityAuthority with
			// a null system context while this flag is on.
			FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
			flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
			ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		}
	}

	/**
	 * TabActivity is an ActivityGroup, so it needs the same parent, focus and flag handling.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}
}
