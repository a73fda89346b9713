/* Written for this project from how its own code uses it: the same call row as gened.VideoCallDuaringEntity, under the package StartAVideoCallActivity imports. */
package com.melrimex.chat.melrimex.gen;

/**
 * Adds nothing: LitePal names the table after the simple class name, so rows saved through this
 * class are the ones the chat reads through gened.VideoCallDuaringEntity.
 */
public class VideoCallDuaringEntity extends com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity {
}
