/*
 * Stand-in for the video pre-processing plug-in library (libapm-plugin-video-preprocessing.so)
 * that tisdk/VideoPreProcessing loads. The real plug-in hooks the beauty filter into the call's
 * video frames; there are no frames on the test machine, so enabling or disabling it changes
 * nothing. Built for this machine by gcc (pom.xml) and found through java.library.path.
 */
typedef void *JNIEnv_, *jobject_;

void Java_com_melrimex_chat_melrimex_tisdk_VideoPreProcessing_enablePreProcessing(
        JNIEnv_ env, jobject_ self, unsigned char enable) {
    (void) env;
    (void) self;
    (void) enable;
}
