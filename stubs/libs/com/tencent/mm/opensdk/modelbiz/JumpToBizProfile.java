/* Stand-in for JumpToBizProfile of the WeChat OpenSDK (missing from the served 6.8.0): only the
 * members this app calls. */
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Builds the Bundle request for WeChat's jump-to-business-profile command.
 */
public class JumpToBizProfile {
    private JumpToBizProfile() {
    }

    public static class Req extends BaseReq {
        private static final String KEY_TO_USER_NAME = "_wxapi_jump_to_biz_profile_req_to_user_name";
        private static final String KEY_EXT_MSG = "_wxapi_jump_to_biz_profile_req_ext_msg";
        private static final String KEY_PROFILE_TYPE = "_wxapi_jump_to_biz_profile_req_profile_type";

        public String toUserName;
        public String extMsg;
        public int profileType;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_JUMP_TO_BIZ_PROFILE;
        }

        @Override
        public boolean checkArgs() {
            // Accepts any arguments, unlike the WeChat OpenSDK, which rejects a request without
            // toUserName.
            return true;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_TO_USER_NAME, toUserName);
            bundle.putString(KEY_EXT_MSG, extMsg);
            bundle.putInt(KEY_PROFILE_TYPE, profileType);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            toUserName = bundle.getString(KEY_TO_USER_NAME);
            extMsg = bundle.getString(KEY_EXT_MSG);
            profileType = bundle.getInt(KEY_PROFILE_TYPE, 0);
        }
    }
}
