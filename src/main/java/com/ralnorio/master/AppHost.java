/*
 * App and the loader are named by string, so renaming or moving App means editing this
 * constructor. TINKER_ENABLE_ALL turns on every Tinker patch type.
 */
package com.ralnorio.master;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application named in the manifest: Tinker's loader application, delegating every lifecycle
 * call to {@link App}.
 */
public class AppHost extends TinkerApplication {

    public AppHost() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.ralnorio.master.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
