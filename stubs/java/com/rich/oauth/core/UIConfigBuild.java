/*
 * Stand-in for the carrier one-key login SDK's page settings (RichAuth, com.rich.oauth): the app's own
 * navigation bar and content views, shown by OauthActivity around the masked number and the login button.
 */
package com.rich.oauth.core;

import android.view.View;

public final class UIConfigBuild {
    final View navView;
    final View contentView;

    private UIConfigBuild(Builder builder) {
        navView = builder.navView;
        contentView = builder.contentView;
    }

    public static final class Builder {
        private View navView;
        private View contentView;

        /** Replaces the page's navigation bar. */
        public Builder setNavView(View view) {
            navView = view;
            return this;
        }

        /** Fills the page under the navigation bar; the number and the login button sit over it. */
        public Builder setAuthContentView(View view) {
            contentView = view;
            return this;
        }

        public UIConfigBuild build() {
            return new UIConfigBuild(this);
        }
    }
}
