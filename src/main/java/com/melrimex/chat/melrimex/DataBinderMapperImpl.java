/*
 * Resolves, for this module's layouts, which binding class to build for an inflated view, which
 * layout resource a view tag names, and which name belongs to a small integer id. getDataBinder
 * turns a resource layout id into an internal id through a sparse table and requires the view to
 * carry a tag. It then hands off to one of two switch methods, which build the binding only when
 * the tag equals the string expected for that layout. getLayoutId goes the other way, from a tag
 * string to a resource layout id, through a hash map, and convertBrIdToString reads a ten-entry
 * sparse array. All tables are static, filled once by static initialisers and only read
 * afterwards, and collectDependencies hands back one further mapper from the base adapters
 * library.
 */
package com.melrimex.chat.melrimex;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.databinding.ActivityAddAliPayCardBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityAddBankCardBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityAddPersonalAnchorBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityAddUsBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityAnchorsetPriceBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityAudioTalkBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityBankCardsBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCashwithdrawalAcitivtyBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCertificationBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityChatRoomLogoutBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityChatRoomVideoBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityChatRoomVoiceBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCommonHelloSettingBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCommonSayHelloBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCreateChatRoomBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCreateWhichBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCustomFullScreenVideoBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityCxcPayBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityEditVideoAndImageBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityEidtAnchorPhoneBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityEidtAnchorTextBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityEidtIdCardBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityEidtMyImageBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityEvaluatePopBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityForbiddenBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityGiftCabinetBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityHelpAndAdviceBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityHomeUserAnchorBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityJianhuangDialoAcitivityBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityMessageViewPhotoBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityMyBeautyBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityMyInfoComeBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityMyShareInfoBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityMyShareInfoMoreBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityOnekeyMatchingForAchorBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityOnekeyMatchingForUser2BindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityShareInfoBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityShowRoomBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityStartAvideoCallBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivitySystemNotifaBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityTakeCashHistoryBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityUnBindBankCardBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityUserBillBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalk2BindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityVoiceSetBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityWaitingToAcceptBindingImpl;
import com.melrimex.chat.melrimex.databinding.ActivityWelViewAcivityBindingImpl;
import com.melrimex.chat.melrimex.databinding.ChatRoomItemBindingImpl;
import com.melrimex.chat.melrimex.databinding.ChatRoomItemMoreBindingImpl;
import com.melrimex.chat.melrimex.databinding.ChatRoomItemTopBindingImpl;
import com.melrimex.chat.melrimex.databinding.EmptyReflashBindingImpl;
import com.melrimex.chat.melrimex.databinding.EmptyReflashNouserBindingImpl;
import com.melrimex.chat.melrimex.databinding.ErrorReflashBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentBlindBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentChatRoomAndDynamic2BindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentChatRoomAndDynamicBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentDynamicBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentChatRoomBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentLiveBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentLiveShowBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentLiveShowRecommandBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentMessageBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentMessageMainBindingImpl;
import com.melrimex.chat.melrimex.databinding.FragmentUserHome2BindingImpl;
import com.melrimex.chat.melrimex.databinding.FramentGiftWallBindingImpl;
import com.melrimex.chat.melrimex.databinding.GiftItemBindingImpl;
import com.melrimex.chat.melrimex.databinding.GpsReBindingImpl;
import com.melrimex.chat.melrimex.databinding.SettingForPhoneNotificationBindingImpl;
import com.melrimex.chat.melrimex.databinding.TabActionbarBindingImpl;
import com.melrimex.chat.melrimex.databinding.VideoTalkTopItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes in both directions: from a resource layout
 * id to a binding, checked against the view's tag, and from a tag string back to a resource layout
 * id. Four tables must list the same 71 layouts and agree: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the cases of the two group methods, and InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal ids run from 1 to 71 without gaps, in alphabetical order of the layout names up to 70. They
   * must stay at least 1, since 0 is the lookup's value for absent keys. They must also stay
   * dense, since getDataBinder picks the group method by dividing by 50. Inserting a layout in the
   * middle shifts every later number by one, and a shifted id can cross from one group method to
   * the other.
   */
  private static final int LAYOUT_ACTIVITYADDALIPAYCARD = 1;
  
  /**
   * Like every id from 1 to 50, 2 gives (2 - 1) / 50 = 0 in getDataBinder, so its binding is built
   * by internalGetViewDataBinding0 and its case must live there.
   */
  private static final int LAYOUT_ACTIVITYADDBANKCARD = 2;
  
  private static final int LAYOUT_ACTIVITYADDPERSONALANCHOR = 3;
  
  private static final int LAYOUT_ACTIVITYADDUS = 4;
  
  private static final int LAYOUT_ACTIVITYANCHORSETPRICE = 5;
  
  private static final int LAYOUT_ACTIVITYAUDIOTALK = 6;
  
  private static final int LAYOUT_ACTIVITYBANKCARDS = 7;
  
  private static final int LAYOUT_ACTIVITYCASHWITHDRAWALACITIVTY = 8;
  
  private static final int LAYOUT_ACTIVITYCERTIFICATION = 9;
  
  private static final int LAYOUT_ACTIVITYCHATROOMLOGOUT = 10;
  
  private static final int LAYOUT_ACTIVITYCHATROOMVIDEO = 11;
  
  private static final int LAYOUT_ACTIVITYCHATROOMVOICE = 12;
  
  private static final int LAYOUT_ACTIVITYCOMMONHELLOSETTING = 13;
  
  private static final int LAYOUT_ACTIVITYCOMMONSAYHELLO = 14;
  
  private static final int LAYOUT_ACTIVITYCREATECHATROOM = 15;
  
  private static final int LAYOUT_ACTIVITYCREATEWHICH = 16;
  
  private static final int LAYOUT_ACTIVITYCUSTOMFULLSCREENVIDEO = 17;
  
  private static final int LAYOUT_ACTIVITYCXCPAY = 18;
  
  private static final int LAYOUT_ACTIVITYEDITVIDEOANDIMAGE = 19;
  
  private static final int LAYOUT_ACTIVITYEIDTANCHORPHONE = 20;
  
  private static final int LAYOUT_ACTIVITYEIDTANCHORTEXT = 21;
  
  private static final int LAYOUT_ACTIVITYEIDTIDCARD = 22;
  
  private static final int LAYOUT_ACTIVITYEIDTMYIMAGE = 23;
  
  private static final int LAYOUT_ACTIVITYEVALUATEPOP = 24;
  
  private static final int LAYOUT_ACTIVITYFORBIDDEN = 25;
  
  private static final int LAYOUT_ACTIVITYGIFTCABINET = 26;
  
  private static final int LAYOUT_ACTIVITYHELPANDADVICE = 27;
  
  private static final int LAYOUT_ACTIVITYHOMEUSERANCHOR = 28;
  
  private static final int LAYOUT_ACTIVITYJIANHUANGDIALOACITIVITY = 29;
  
  private static final int LAYOUT_ACTIVITYMESSAGEVIEWPHOTO = 30;
  
  private static final int LAYOUT_ACTIVITYMYBEAUTY = 31;
  
  private static final int LAYOUT_ACTIVITYMYINFOCOME = 32;
  
  private static final int LAYOUT_ACTIVITYMYSHAREINFO = 33;
  
  private static final int LAYOUT_ACTIVITYMYSHAREINFOMORE = 34;
  
  /**
   * Each constant name is its layout name in capitals with every underscore removed. Here
   * activity_onekey__matching_for_achor loses both underscores of its double underscore, while the
   * tag strings and the R.layout names keep them.
   */
  private static final int LAYOUT_ACTIVITYONEKEYMATCHINGFORACHOR = 35;
  
  private static final int LAYOUT_ACTIVITYONEKEYMATCHINGFORUSER2 = 36;
  
  private static final int LAYOUT_ACTIVITYSHAREINFO = 37;
  
  private static final int LAYOUT_ACTIVITYSHOWROOM = 38;
  
  private static final int LAYOUT_ACTIVITYSTARTAVIDEOCALL = 39;
  
  private static final int LAYOUT_ACTIVITYSYSTEMNOTIFA = 40;
  
  private static final int LAYOUT_ACTIVITYTAKECASHHISTORY = 41;
  
  private static final int LAYOUT_ACTIVITYUNBINDBANKCARD = 42;
  
  private static final int LAYOUT_ACTIVITYUSERBILL = 43;
  
  /**
   * activity_video_talk sorts before activity_video_talk2 because a name sorts before any longer
   * name it begins. That is why the plain name gets 44 and the suffixed one gets 45.
   */
  private static final int LAYOUT_ACTIVITYVIDEOTALK = 44;
  
  private static final int LAYOUT_ACTIVITYVIDEOTALK2 = 45;
  
  private static final int LAYOUT_ACTIVITYVOICESET = 46;
  
  private static final int LAYOUT_ACTIVITYWAITINGTOACCEPT = 47;
  
  private static final int LAYOUT_ACTIVITYWELVIEWACIVITY = 48;
  
  /**
   * 49 is chat_room_item. Its two longer variants follow at 50 and 51, and they fall on opposite
   * sides of the split between the two group methods.
   */
  private static final int LAYOUT_CHATROOMITEM = 49;
  
  /**
   * 50 is the last id routed to the first group method, since (50 - 1) / 50 = 0. Its case is
   * therefore the final one in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CHATROOMITEMMORE = 50;
  
  /**
   * 51 is the first id of the second group, since (51 - 1) / 50 = 1. If its case sat in the first
   * method, getDataBinder would still call the second method, find no case there and return null
   * for this layout.
   */
  private static final int LAYOUT_CHATROOMITEMTOP = 51;
  
  private static final int LAYOUT_EMPTYREFLASH = 52;
  
  private static final int LAYOUT_EMPTYREFLASHNOUSER = 53;
  
  private static final int LAYOUT_ERRORREFLASH = 54;
  
  private static final int LAYOUT_FRAGMENTBLIND = 55;
  
  /**
   * fragment_chat_room (56) comes before fragment_chat_room_and_dynamic (57) and
   * fragment_chat_room_and_dynamic2 (58). Shorter names that begin a longer one sort first.
   */
  private static final int LAYOUT_FRAGMENTCHATROOM = 56;
  
  private static final int LAYOUT_FRAGMENTCHATROOMANDDYNAMIC = 57;
  
  private static final int LAYOUT_FRAGMENTCHATROOMANDDYNAMIC2 = 58;
  
  private static final int LAYOUT_FRAGMENTLIVE = 59;
  
  private static final int LAYOUT_FRAGMENTLIVESHOW = 60;
  
  private static final int LAYOUT_FRAGMENTLIVESHOWRECOMMAND = 61;
  
  private static final int LAYOUT_FRAGMENTMESSAGE = 62;
  
  private static final int LAYOUT_FRAGMENTMESSAGEMAIN = 63;
  
  private static final int LAYOUT_FRAGMENTUSERHOME2 = 64;
  
  /**
   * The sort runs on the layout names as spelled, so frament_gift_wall lands after
   * fragment_user_home2 and before gift_item.
   */
  private static final int LAYOUT_FRAMENTGIFTWALL = 65;
  
  private static final int LAYOUT_GIFTITEM = 66;
  
  /**
   * The internal ids only need to be unique, at least 1 and under the split limits. The R.layout
   * resource ids they stand for come from the resource table and can have any values.
   */
  private static final int LAYOUT_GPSRE = 67;
  
  private static final int LAYOUT_SETTINGFORPHONENOTIFICATION = 68;
  
  private static final int LAYOUT_TABACTIONBAR = 69;
  
  /**
   * 70 is the highest id of the sorted run (71, below, was added after it). The capacities of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup match it.
   */
  private static final int LAYOUT_VIDEOTALKTOPITEM = 70;
  
  /**
   * fragment_dynamic, added after the sorted run so that the ids above keep their values.
   */
  private static final int LAYOUT_FRAGMENTDYNAMIC = 71;
  
  /**
   * Maps a resource layout id to the internal id above. It is sized for exactly the 71 entries, so
   * filling it never grows the backing arrays. It is declared before the static block, so the
   * block finds the array already created.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);
  
  static {
    // Keys are R.layout resource ids and values are the internal ids. A resource id that is never
    // put here reads as 0 in getDataBinder, which then returns null without looking at the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_add_ali_pay_card, LAYOUT_ACTIVITYADDALIPAYCARD);
    // SparseIntArray keeps its keys sorted and finds them by binary search. The order of these
    // puts therefore affects only the cost of inserting, not the results of any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_add_bank_card, LAYOUT_ACTIVITYADDBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_add_personal_anchor, LAYOUT_ACTIVITYADDPERSONALANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_add_us, LAYOUT_ACTIVITYADDUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_anchorset_price, LAYOUT_ACTIVITYANCHORSETPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_audio_talk, LAYOUT_ACTIVITYAUDIOTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_bank_cards, LAYOUT_ACTIVITYBANKCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_cashwithdrawal_acitivty, LAYOUT_ACTIVITYCASHWITHDRAWALACITIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_certification, LAYOUT_ACTIVITYCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_chat_room_logout, LAYOUT_ACTIVITYCHATROOMLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_chat_room_video, LAYOUT_ACTIVITYCHATROOMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_chat_room_voice, LAYOUT_ACTIVITYCHATROOMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_common_hello_setting, LAYOUT_ACTIVITYCOMMONHELLOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_common_say_hello, LAYOUT_ACTIVITYCOMMONSAYHELLO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_create_chat_room, LAYOUT_ACTIVITYCREATECHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_create_which, LAYOUT_ACTIVITYCREATEWHICH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_custom_full_screen_video, LAYOUT_ACTIVITYCUSTOMFULLSCREENVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_cxc_pay, LAYOUT_ACTIVITYCXCPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_edit_video_and_image, LAYOUT_ACTIVITYEDITVIDEOANDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_eidt_anchor_phone, LAYOUT_ACTIVITYEIDTANCHORPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_eidt_anchor_text, LAYOUT_ACTIVITYEIDTANCHORTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_eidt_id_card, LAYOUT_ACTIVITYEIDTIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_eidt_my_image, LAYOUT_ACTIVITYEIDTMYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_evaluate_pop, LAYOUT_ACTIVITYEVALUATEPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_forbidden, LAYOUT_ACTIVITYFORBIDDEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_gift_cabinet, LAYOUT_ACTIVITYGIFTCABINET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_help_and_advice, LAYOUT_ACTIVITYHELPANDADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_home_user_anchor, LAYOUT_ACTIVITYHOMEUSERANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_jianhuang_dialo_acitivity, LAYOUT_ACTIVITYJIANHUANGDIALOACITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_message_view_photo, LAYOUT_ACTIVITYMESSAGEVIEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_my_beauty, LAYOUT_ACTIVITYMYBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_my_info_come, LAYOUT_ACTIVITYMYINFOCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_my_share_info, LAYOUT_ACTIVITYMYSHAREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_my_share_info_more, LAYOUT_ACTIVITYMYSHAREINFOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_onekey__matching_for_achor, LAYOUT_ACTIVITYONEKEYMATCHINGFORACHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_onekey__matching_for_user2, LAYOUT_ACTIVITYONEKEYMATCHINGFORUSER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_share_info, LAYOUT_ACTIVITYSHAREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_show_room, LAYOUT_ACTIVITYSHOWROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_start_avideo_call, LAYOUT_ACTIVITYSTARTAVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_system_notifa, LAYOUT_ACTIVITYSYSTEMNOTIFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_take_cash_history, LAYOUT_ACTIVITYTAKECASHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_un_bind_bank_card, LAYOUT_ACTIVITYUNBINDBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_user_bill, LAYOUT_ACTIVITYUSERBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_video_talk, LAYOUT_ACTIVITYVIDEOTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_video_talk2, LAYOUT_ACTIVITYVIDEOTALK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_voice_set, LAYOUT_ACTIVITYVOICESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_waiting_to_accept, LAYOUT_ACTIVITYWAITINGTOACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.activity_wel_view_acivity, LAYOUT_ACTIVITYWELVIEWACIVITY);
    // chat_room_item maps to 49, still inside the first block of 50 that
    // internalGetViewDataBinding0 handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.chat_room_item, LAYOUT_CHATROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.chat_room_item_more, LAYOUT_CHATROOMITEMMORE);
    // chat_room_item_top maps to 51, the first id handled by internalGetViewDataBinding1, even
    // though its two neighbours above go to the first method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.chat_room_item_top, LAYOUT_CHATROOMITEMTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.empty_reflash, LAYOUT_EMPTYREFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.empty_reflash_nouser, LAYOUT_EMPTYREFLASHNOUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.error_reflash, LAYOUT_ERRORREFLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_blind, LAYOUT_FRAGMENTBLIND);
    // Every layout needs an entry here as well as a constant and a case. A layout with a case but
    // no put would never reach its case, because getDataBinder would see 0 and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_chat_room, LAYOUT_FRAGMENTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_chat_room_and_dynamic, LAYOUT_FRAGMENTCHATROOMANDDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_chat_room_and_dynamic2, LAYOUT_FRAGMENTCHATROOMANDDYNAMIC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_live_show, LAYOUT_FRAGMENTLIVESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_live_show_recommand, LAYOUT_FRAGMENTLIVESHOWRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_message_main, LAYOUT_FRAGMENTMESSAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_user_home2, LAYOUT_FRAGMENTUSERHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.frament_gift_wall, LAYOUT_FRAMENTGIFTWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.gift_item, LAYOUT_GIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.gps_re, LAYOUT_GPSRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.setting_for_phone_notification, LAYOUT_SETTINGFORPHONENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.tab_actionbar, LAYOUT_TABACTIONBAR);
    // Last of the 70 sorted entries. A later put with the same resource id would replace the earlier
    // value instead of adding a second one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.video_talk_top_item, LAYOUT_VIDEOTALKTOPITEM);
    // 71 gives (71 - 1) / 50 = 1, so getDataBinder sends fragment_dynamic to
    // internalGetViewDataBinding1, where its case is the last one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melrimex.chat.melrimex.R.layout.fragment_dynamic, LAYOUT_FRAGMENTDYNAMIC);
  }
  
  /**
   * Builds the binding for internal ids 1 to 50. Each case constructs its binding only when the
   * view's tag equals that layout's tag string exactly, the same string that InnerLayoutIdLookup
   * maps back to the resource id. Any other tag throws IllegalArgumentException naming the layout
   * and the received tag. The caller has already rejected a null tag, so each case only has to
   * compare strings.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case labels are compile-time constants, so two layouts sharing one internal id would not
    // compile here. A gap or a shifted id would compile and be caught only at run time.
    switch(internalId) {
        case  LAYOUT_ACTIVITYADDALIPAYCARD: {
          // equals is called on the string literal, not on the tag. A tag of another type, such as
          // an Integer, therefore just fails the comparison and reaches the throw below instead of
          // causing a ClassCastException.
          if ("layout/activity_add_ali_pay_card_0".equals(tag)) {
            // The binding is built around the view the caller passed in, with the caller's
            // component. The mapper keeps no reference to either after returning.
            return new ActivityAddAliPayCardBindingImpl(component, view);
          }
          // String concatenation renders the tag through String.valueOf, so the message shows
          // whatever object the view held, including types other than String.
          throw new IllegalArgumentException("The tag for activity_add_ali_pay_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBANKCARD: {
          if ("layout/activity_add_bank_card_0".equals(tag)) {
            return new ActivityAddBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPERSONALANCHOR: {
          if ("layout/activity_add_personal_anchor_0".equals(tag)) {
            return new ActivityAddPersonalAnchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_personal_anchor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDUS: {
          if ("layout/activity_add_us_0".equals(tag)) {
            return new ActivityAddUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORSETPRICE: {
          if ("layout/activity_anchorset_price_0".equals(tag)) {
            return new ActivityAnchorsetPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchorset_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTALK: {
          if ("layout/activity_audio_talk_0".equals(tag)) {
            return new ActivityAudioTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANKCARDS: {
          if ("layout/activity_bank_cards_0".equals(tag)) {
            return new ActivityBankCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_cards is invalid. Received: " + tag);
        }
        // The tag string repeats the layout name exactly as it appears in R.layout and in
        // InnerLayoutIdLookup. If any of the three spellings differed, the tag check would fail
        // even though the lookups succeed.
        case  LAYOUT_ACTIVITYCASHWITHDRAWALACITIVTY: {
          if ("layout/activity_cashwithdrawal_acitivty_0".equals(tag)) {
            return new ActivityCashwithdrawalAcitivtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cashwithdrawal_acitivty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCERTIFICATION: {
          if ("layout/activity_certification_0".equals(tag)) {
            return new ActivityCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATROOMLOGOUT: {
          if ("layout/activity_chat_room_logout_0".equals(tag)) {
            return new ActivityChatRoomLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATROOMVIDEO: {
          if ("layout/activity_chat_room_video_0".equals(tag)) {
            return new ActivityChatRoomVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATROOMVOICE: {
          if ("layout/activity_chat_room_voice_0".equals(tag)) {
            return new ActivityChatRoomVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONHELLOSETTING: {
          if ("layout/activity_common_hello_setting_0".equals(tag)) {
            return new ActivityCommonHelloSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_hello_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONSAYHELLO: {
          if ("layout/activity_common_say_hello_0".equals(tag)) {
            return new ActivityCommonSayHelloBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_say_hello is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECHATROOM: {
          if ("layout/activity_create_chat_room_0".equals(tag)) {
            return new ActivityCreateChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEWHICH: {
          if ("layout/activity_create_which_0".equals(tag)) {
            return new ActivityCreateWhichBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_which is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMFULLSCREENVIDEO: {
          if ("layout/activity_custom_full_screen_video_0".equals(tag)) {
            return new ActivityCustomFullScreenVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_full_screen_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCXCPAY: {
          if ("layout/activity_cxc_pay_0".equals(tag)) {
            return new ActivityCxcPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cxc_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITVIDEOANDIMAGE: {
          if ("layout/activity_edit_video_and_image_0".equals(tag)) {
            return new ActivityEditVideoAndImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_video_and_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEIDTANCHORPHONE: {
          if ("layout/activity_eidt_anchor_phone_0".equals(tag)) {
            return new ActivityEidtAnchorPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eidt_anchor_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEIDTANCHORTEXT: {
          if ("layout/activity_eidt_anchor_text_0".equals(tag)) {
            return new ActivityEidtAnchorTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eidt_anchor_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEIDTIDCARD: {
          if ("layout/activity_eidt_id_card_0".equals(tag)) {
            return new ActivityEidtIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eidt_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEIDTMYIMAGE: {
          if ("layout/activity_eidt_my_image_0".equals(tag)) {
            return new ActivityEidtMyImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eidt_my_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVALUATEPOP: {
          if ("layout/activity_evaluate_pop_0".equals(tag)) {
            return new ActivityEvaluatePopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluate_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORBIDDEN: {
          if ("layout/activity_forbidden_0".equals(tag)) {
            return new ActivityForbiddenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forbidden is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCABINET: {
          if ("layout/activity_gift_cabinet_0".equals(tag)) {
            return new ActivityGiftCabinetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_cabinet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPANDADVICE: {
          if ("layout/activity_help_and_advice_0".equals(tag)) {
            return new ActivityHelpAndAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_and_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEUSERANCHOR: {
          if ("layout/activity_home_user_anchor_0".equals(tag)) {
            return new ActivityHomeUserAnchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_user_anchor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIANHUANGDIALOACITIVITY: {
          if ("layout/activity_jianhuang_dialo_acitivity_0".equals(tag)) {
            return new ActivityJianhuangDialoAcitivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jianhuang_dialo_acitivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEVIEWPHOTO: {
          if ("layout/activity_message_view_photo_0".equals(tag)) {
            return new ActivityMessageViewPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_view_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBEAUTY: {
          if ("layout/activity_my_beauty_0".equals(tag)) {
            return new ActivityMyBeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_beauty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINFOCOME: {
          if ("layout/activity_my_info_come_0".equals(tag)) {
            return new ActivityMyInfoComeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_info_come is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSHAREINFO: {
          if ("layout/activity_my_share_info_0".equals(tag)) {
            return new ActivityMyShareInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_share_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSHAREINFOMORE: {
          if ("layout/activity_my_share_info_more_0".equals(tag)) {
            return new ActivityMyShareInfoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_share_info_more is invalid. Received: " + tag);
        }
        // Both the tag and the R.layout name keep the double underscore, and the check compares
        // the whole string. A tag with a single underscore would make this case throw.
        case  LAYOUT_ACTIVITYONEKEYMATCHINGFORACHOR: {
          if ("layout/activity_onekey__matching_for_achor_0".equals(tag)) {
            return new ActivityOnekeyMatchingForAchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onekey__matching_for_achor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEKEYMATCHINGFORUSER2: {
          if ("layout/activity_onekey__matching_for_user2_0".equals(tag)) {
            return new ActivityOnekeyMatchingForUser2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onekey__matching_for_user2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREINFO: {
          if ("layout/activity_share_info_0".equals(tag)) {
            return new ActivityShareInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWROOM: {
          if ("layout/activity_show_room_0".equals(tag)) {
            return new ActivityShowRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTAVIDEOCALL: {
          if ("layout/activity_start_avideo_call_0".equals(tag)) {
            return new ActivityStartAvideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_avideo_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMNOTIFA: {
          if ("layout/activity_system_notifa_0".equals(tag)) {
            return new ActivitySystemNotifaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_notifa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKECASHHISTORY: {
          if ("layout/activity_take_cash_history_0".equals(tag)) {
            return new ActivityTakeCashHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_cash_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNBINDBANKCARD: {
          if ("layout/activity_un_bind_bank_card_0".equals(tag)) {
            return new ActivityUnBindBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_un_bind_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERBILL: {
          if ("layout/activity_user_bill_0".equals(tag)) {
            return new ActivityUserBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_bill is invalid. Received: " + tag);
        }
        // activity_video_talk and activity_video_talk2 differ only by a trailing digit before the
        // suffix. Because equals compares entire strings, each tag matches only its own case.
        case  LAYOUT_ACTIVITYVIDEOTALK: {
          if ("layout/activity_video_talk_0".equals(tag)) {
            return new ActivityVideoTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTALK2: {
          if ("layout/activity_video_talk2_0".equals(tag)) {
            return new ActivityVideoTalk2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_talk2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICESET: {
          if ("layout/activity_voice_set_0".equals(tag)) {
            return new ActivityVoiceSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAITINGTOACCEPT: {
          if ("layout/activity_waiting_to_accept_0".equals(tag)) {
            return new ActivityWaitingToAcceptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_waiting_to_accept is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELVIEWACIVITY: {
          if ("layout/activity_wel_view_acivity_0".equals(tag)) {
            return new ActivityWelViewAcivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wel_view_acivity is invalid. Received: " + tag);
        }
        // Id 49. A view inflated from this layout must carry exactly this tag, or the binding is
        // refused with an exception instead of a null result.
        case  LAYOUT_CHATROOMITEM: {
          if ("layout/chat_room_item_0".equals(tag)) {
            return new ChatRoomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_room_item is invalid. Received: " + tag);
        }
        // Id 50, the highest id in the first block. getDataBinder computes (50 - 1) / 50 = 0 and
        // so reaches this switch for it.
        case  LAYOUT_CHATROOMITEMMORE: {
          if ("layout/chat_room_item_more_0".equals(tag)) {
            return new ChatRoomItemMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_room_item_more is invalid. Received: " + tag);
        }
    }
    // Reached only when internalId has no case above. Through getDataBinder only ids 1 to 50
    // arrive here, and each of them has a case.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 71, the second group of the split in getDataBinder.
   * The same tag rule applies as in the first group.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 51 to 71 have cases here, one per layout, in the same order as their constants.
    switch(internalId) {
        // Id 51, the first case of the second block, which begins at (51 - 1) / 50 = 1.
        case  LAYOUT_CHATROOMITEMTOP: {
          if ("layout/chat_room_item_top_0".equals(tag)) {
            // On a match this returns at once, so no later case is examined. The block's closing
            // brace is never reached by falling through.
            return new ChatRoomItemTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_room_item_top is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYREFLASH: {
          if ("layout/empty_reflash_0".equals(tag)) {
            return new EmptyReflashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_reflash is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYREFLASHNOUSER: {
          if ("layout/empty_reflash_nouser_0".equals(tag)) {
            return new EmptyReflashNouserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_reflash_nouser is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORREFLASH: {
          if ("layout/error_reflash_0".equals(tag)) {
            return new ErrorReflashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_reflash is invalid. Received: " + tag);
        }
        // The layouts after the three chat room items are in sorted order too, so empty_reflash,
        // empty_reflash_nouser and error_reflash come before the fragment layouts.
        case  LAYOUT_FRAGMENTBLIND: {
          if ("layout/fragment_blind_0".equals(tag)) {
            return new FragmentBlindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOM: {
          if ("layout/fragment_chat_room_0".equals(tag)) {
            return new FragmentChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOMANDDYNAMIC: {
          if ("layout/fragment_chat_room_and_dynamic_0".equals(tag)) {
            return new FragmentChatRoomAndDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room_and_dynamic is invalid. Received: " + tag);
        }
        // Id 58. The names with and without the trailing 2 are distinct layouts, each with its own
        // tag string and binding class.
        case  LAYOUT_FRAGMENTCHATROOMANDDYNAMIC2: {
          if ("layout/fragment_chat_room_and_dynamic2_0".equals(tag)) {
            return new FragmentChatRoomAndDynamic2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room_and_dynamic2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESHOW: {
          if ("layout/fragment_live_show_0".equals(tag)) {
            return new FragmentLiveShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESHOWRECOMMAND: {
          if ("layout/fragment_live_show_recommand_0".equals(tag)) {
            return new FragmentLiveShowRecommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_show_recommand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEMAIN: {
          if ("layout/fragment_message_main_0".equals(tag)) {
            return new FragmentMessageMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERHOME2: {
          if ("layout/fragment_user_home2_0".equals(tag)) {
            return new FragmentUserHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_home2 is invalid. Received: " + tag);
        }
        // Id 65. Its tag, R.layout name and binding class all use the layout name as it stands, so
        // a lookup by a different spelling would miss.
        case  LAYOUT_FRAMENTGIFTWALL: {
          if ("layout/frament_gift_wall_0".equals(tag)) {
            return new FramentGiftWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_gift_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTITEM: {
          if ("layout/gift_item_0".equals(tag)) {
            return new GiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GPSRE: {
          if ("layout/gps_re_0".equals(tag)) {
            return new GpsReBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gps_re is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGFORPHONENOTIFICATION: {
          if ("layout/setting_for_phone_notification_0".equals(tag)) {
            return new SettingForPhoneNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_for_phone_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_TABACTIONBAR: {
          if ("layout/tab_actionbar_0".equals(tag)) {
            return new TabActionbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_actionbar is invalid. Received: " + tag);
        }
        // Id 70, the last of the sorted run. It is still inside the second block because (70 - 1)
        // / 50 = 1.
        case  LAYOUT_VIDEOTALKTOPITEM: {
          if ("layout/video_talk_top_item_0".equals(tag)) {
            return new VideoTalkTopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_talk_top_item is invalid. Received: " + tag);
        }
        // Id 71 comes after video_talk_top_item here, matching its place at the end of the
        // constants and of both lookup tables.
        case  LAYOUT_FRAGMENTDYNAMIC: {
          if ("layout/fragment_dynamic_0".equals(tag)) {
            return new FragmentDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
        }
    }
    // Reached when internalId is not 51 to 71. Ids 72 to 100 would be routed here by the split,
    // but no case handles them.
    return null;
  }

  /**
   * Builds a binding for one inflated root view. It returns null when layoutId is not listed here,
   * throws when the view has no tag, and throws IllegalArgumentException from a group method when
   * the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. Because 0 is never used as an
    // internal id, 0 here means the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unlisted layout the method returns null without reading the tag. A view without a tag
    // is therefore an error only for the layouts listed here.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the group method, so the same value is both checked
      // and, on failure, reported in the exception.
      final Object tag = view.getTag();
      // Checked once here for both groups. Without it a null tag would still fail every equals,
      // but the failure would show up as the per-layout IllegalArgumentException instead of this
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits internal ids into blocks of 50: 1 to 50 give 0 and 51 to 100 give
      // 1. For example fragment_live is 59, and (59 - 1) / 50 = 1 sends it to the second method,
      // while activity_add_us is 4 and goes to the first. An id of 101 or more would give 2, match
      // no case and end in the null below.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // The group method returns either a binding or, for an id without a case, null, which
          // this method passes on unchanged.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 71 land here. A listed layout whose case is missing from this method would
          // come back as null rather than as an exception.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when the layout is unlisted, since the lookup then gave 0 and the tag was never
    // read.
    return null;
  }

  /**
   * The overload for layouts whose root is several views. Only the first view's tag is inspected,
   * and only when the layout is listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array before views[0] is read. Reading it would otherwise
    // throw NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload, where 0 means the layout is not one
    // of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // When the layout is listed, an untagged first view throws here. Every path that does not
      // throw ends at the return of null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a view's tag string into the R.layout resource id of its layout, the reverse of the tag
   * checks in the two group methods.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the answer both for a null tag and for a tag that is not in the map, so callers cannot
    // tell the two apart. Unlike getDataBinder, this method deals in R.layout resource ids, not
    // the internal ids 1 to 71.
    if (tag == null) {
      return 0;
    }
    // Using InnerLayoutIdLookup here is what first loads that class. Its 71-entry map is therefore
    // built on the first call with a non-null tag, not when this mapper is created. The JVM runs
    // the static block once, and concurrent first callers wait until it has finished.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check; returning tmpVal directly would throw
    // NullPointerException for an unknown tag. For example "layout/gift_item_0" returns
    // R.layout.gift_item, while "gift_item" returns 0 because only whole keys match.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks an integer id up in InnerBrLookup and returns its name. The first call loads that class
   * and fills its array once.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so any id outside 0 to 9,
    // negative ones included, gives null to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on. Here that is one mapper, so the returned list
   * always has exactly one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single element. A new list and a new dependency mapper are created on every
    // call, so callers do not share the returned instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the data binding library's base adapters package. Returning it lets the
    // runtime also resolve layouts and ids that this mapper does not list.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps the integer ids taken by convertBrIdToString to names. As a nested class of its own, it
   * is loaded and filled only when that method is first called, independent of the layout tables.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 11 holds the 10 entries below, so the puts never have to grow the backing
     * arrays.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Keys 0 to 9 are put in rising order, so each put lands at the end of the sorted key array
      // and no existing entry has to move.
      sKeys.put(0, "_all");
      sKeys.put(1, "imageday");
      sKeys.put(2, "titile");
      sKeys.put(3, "finishlister");
      sKeys.put(4, "clickListenerday");
      sKeys.put(5, "imagenote");
      sKeys.put(6, "rightString");
      sKeys.put(7, "clickListenernote");
      sKeys.put(8, "id");
      // 9 is the highest key. An id of 10 or more is absent and makes convertBrIdToString return
      // null.
      sKeys.put(9, "myentity");
    }
  }

  /**
   * Maps each layout's tag string to its R.layout resource id. Every key must be the exact literal
   * that the matching case compares against. Otherwise getLayoutId would name a layout whose
   * binding then rejects that same tag, or miss a tag that the binding would accept.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 71 gives a table of 128 buckets with a resize threshold of 96 at the
     * 0.75 load factor. The 71 entries therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // Lookups go through String.hashCode and equals, so the prefix, underscores, case and the
      // final suffix must all match the view's tag exactly.
      sKeys.put("layout/activity_add_ali_pay_card_0", com.melrimex.chat.melrimex.R.layout.activity_add_ali_pay_card);
      sKeys.put("layout/activity_add_bank_card_0", com.melrimex.chat.melrimex.R.layout.activity_add_bank_card);
      sKeys.put("layout/activity_add_personal_anchor_0", com.melrimex.chat.melrimex.R.layout.activity_add_personal_anchor);
      sKeys.put("layout/activity_add_us_0", com.melrimex.chat.melrimex.R.layout.activity_add_us);
      sKeys.put("layout/activity_anchorset_price_0", com.melrimex.chat.melrimex.R.layout.activity_anchorset_price);
      sKeys.put("layout/activity_audio_talk_0", com.melrimex.chat.melrimex.R.layout.activity_audio_talk);
      sKeys.put("layout/activity_bank_cards_0", com.melrimex.chat.melrimex.R.layout.activity_bank_cards);
      sKeys.put("layout/activity_cashwithdrawal_acitivty_0", com.melrimex.chat.melrimex.R.layout.activity_cashwithdrawal_acitivty);
      sKeys.put("layout/activity_certification_0", com.melrimex.chat.melrimex.R.layout.activity_certification);
      sKeys.put("layout/activity_chat_room_logout_0", com.melrimex.chat.melrimex.R.layout.activity_chat_room_logout);
      sKeys.put("layout/activity_chat_room_video_0", com.melrimex.chat.melrimex.R.layout.activity_chat_room_video);
      sKeys.put("layout/activity_chat_room_voice_0", com.melrimex.chat.melrimex.R.layout.activity_chat_room_voice);
      sKeys.put("layout/activity_common_hello_setting_0", com.melrimex.chat.melrimex.R.layout.activity_common_hello_setting);
      sKeys.put("layout/activity_common_say_hello_0", com.melrimex.chat.melrimex.R.layout.activity_common_say_hello);
      sKeys.put("layout/activity_create_chat_room_0", com.melrimex.chat.melrimex.R.layout.activity_create_chat_room);
      sKeys.put("layout/activity_create_which_0", com.melrimex.chat.melrimex.R.layout.activity_create_which);
      sKeys.put("layout/activity_custom_full_screen_video_0", com.melrimex.chat.melrimex.R.layout.activity_custom_full_screen_video);
      sKeys.put("layout/activity_cxc_pay_0", com.melrimex.chat.melrimex.R.layout.activity_cxc_pay);
      sKeys.put("layout/activity_edit_video_and_image_0", com.melrimex.chat.melrimex.R.layout.activity_edit_video_and_image);
      sKeys.put("layout/activity_eidt_anchor_phone_0", com.melrimex.chat.melrimex.R.layout.activity_eidt_anchor_phone);
      sKeys.put("layout/activity_eidt_anchor_text_0", com.melrimex.chat.melrimex.R.layout.activity_eidt_anchor_text);
      sKeys.put("layout/activity_eidt_id_card_0", com.melrimex.chat.melrimex.R.layout.activity_eidt_id_card);
      sKeys.put("layout/activity_eidt_my_image_0", com.melrimex.chat.melrimex.R.layout.activity_eidt_my_image);
      sKeys.put("layout/activity_evaluate_pop_0", com.melrimex.chat.melrimex.R.layout.activity_evaluate_pop);
      sKeys.put("layout/activity_forbidden_0", com.melrimex.chat.melrimex.R.layout.activity_forbidden);
      sKeys.put("layout/activity_gift_cabinet_0", com.melrimex.chat.melrimex.R.layout.activity_gift_cabinet);
      sKeys.put("layout/activity_help_and_advice_0", com.melrimex.chat.melrimex.R.layout.activity_help_and_advice);
      sKeys.put("layout/activity_home_user_anchor_0", com.melrimex.chat.melrimex.R.layout.activity_home_user_anchor);
      sKeys.put("layout/activity_jianhuang_dialo_acitivity_0", com.melrimex.chat.melrimex.R.layout.activity_jianhuang_dialo_acitivity);
      sKeys.put("layout/activity_message_view_photo_0", com.melrimex.chat.melrimex.R.layout.activity_message_view_photo);
      sKeys.put("layout/activity_my_beauty_0", com.melrimex.chat.melrimex.R.layout.activity_my_beauty);
      sKeys.put("layout/activity_my_info_come_0", com.melrimex.chat.melrimex.R.layout.activity_my_info_come);
      sKeys.put("layout/activity_my_share_info_0", com.melrimex.chat.melrimex.R.layout.activity_my_share_info);
      sKeys.put("layout/activity_my_share_info_more_0", com.melrimex.chat.melrimex.R.layout.activity_my_share_info_more);
      sKeys.put("layout/activity_onekey__matching_for_achor_0", com.melrimex.chat.melrimex.R.layout.activity_onekey__matching_for_achor);
      sKeys.put("layout/activity_onekey__matching_for_user2_0", com.melrimex.chat.melrimex.R.layout.activity_onekey__matching_for_user2);
      sKeys.put("layout/activity_share_info_0", com.melrimex.chat.melrimex.R.layout.activity_share_info);
      sKeys.put("layout/activity_show_room_0", com.melrimex.chat.melrimex.R.layout.activity_show_room);
      sKeys.put("layout/activity_start_avideo_call_0", com.melrimex.chat.melrimex.R.layout.activity_start_avideo_call);
      sKeys.put("layout/activity_system_notifa_0", com.melrimex.chat.melrimex.R.layout.activity_system_notifa);
      sKeys.put("layout/activity_take_cash_history_0", com.melrimex.chat.melrimex.R.layout.activity_take_cash_history);
      sKeys.put("layout/activity_un_bind_bank_card_0", com.melrimex.chat.melrimex.R.layout.activity_un_bind_bank_card);
      sKeys.put("layout/activity_user_bill_0", com.melrimex.chat.melrimex.R.layout.activity_user_bill);
      sKeys.put("layout/activity_video_talk_0", com.melrimex.chat.melrimex.R.layout.activity_video_talk);
      sKeys.put("layout/activity_video_talk2_0", com.melrimex.chat.melrimex.R.layout.activity_video_talk2);
      sKeys.put("layout/activity_voice_set_0", com.melrimex.chat.melrimex.R.layout.activity_voice_set);
      sKeys.put("layout/activity_waiting_to_accept_0", com.melrimex.chat.melrimex.R.layout.activity_waiting_to_accept);
      sKeys.put("layout/activity_wel_view_acivity_0", com.melrimex.chat.melrimex.R.layout.activity_wel_view_acivity);
      // The values are resource ids, not internal ids. Here chat_room_item maps to
      // R.layout.chat_room_item, whereas the sparse table maps that resource id on to 49.
      sKeys.put("layout/chat_room_item_0", com.melrimex.chat.melrimex.R.layout.chat_room_item);
      sKeys.put("layout/chat_room_item_more_0", com.melrimex.chat.melrimex.R.layout.chat_room_item_more);
      sKeys.put("layout/chat_room_item_top_0", com.melrimex.chat.melrimex.R.layout.chat_room_item_top);
      sKeys.put("layout/empty_reflash_0", com.melrimex.chat.melrimex.R.layout.empty_reflash);
      sKeys.put("layout/empty_reflash_nouser_0", com.melrimex.chat.melrimex.R.layout.empty_reflash_nouser);
      sKeys.put("layout/error_reflash_0", com.melrimex.chat.melrimex.R.layout.error_reflash);
      sKeys.put("layout/fragment_blind_0", com.melrimex.chat.melrimex.R.layout.fragment_blind);
      sKeys.put("layout/fragment_chat_room_0", com.melrimex.chat.melrimex.R.layout.fragment_chat_room);
      sKeys.put("layout/fragment_chat_room_and_dynamic_0", com.melrimex.chat.melrimex.R.layout.fragment_chat_room_and_dynamic);
      sKeys.put("layout/fragment_chat_room_and_dynamic2_0", com.melrimex.chat.melrimex.R.layout.fragment_chat_room_and_dynamic2);
      sKeys.put("layout/fragment_live_0", com.melrimex.chat.melrimex.R.layout.fragment_live);
      sKeys.put("layout/fragment_live_show_0", com.melrimex.chat.melrimex.R.layout.fragment_live_show);
      sKeys.put("layout/fragment_live_show_recommand_0", com.melrimex.chat.melrimex.R.layout.fragment_live_show_recommand);
      sKeys.put("layout/fragment_message_0", com.melrimex.chat.melrimex.R.layout.fragment_message);
      sKeys.put("layout/fragment_message_main_0", com.melrimex.chat.melrimex.R.layout.fragment_message_main);
      sKeys.put("layout/fragment_user_home2_0", com.melrimex.chat.melrimex.R.layout.fragment_user_home2);
      sKeys.put("layout/frament_gift_wall_0", com.melrimex.chat.melrimex.R.layout.frament_gift_wall);
      sKeys.put("layout/gift_item_0", com.melrimex.chat.melrimex.R.layout.gift_item);
      sKeys.put("layout/gps_re_0", com.melrimex.chat.melrimex.R.layout.gps_re);
      sKeys.put("layout/setting_for_phone_notification_0", com.melrimex.chat.melrimex.R.layout.setting_for_phone_notification);
      sKeys.put("layout/tab_actionbar_0", com.melrimex.chat.melrimex.R.layout.tab_actionbar);
      // HashMap ignores insertion order, so this order only keeps the map easy to compare with the
      // constants, the sparse table and the cases.
      sKeys.put("layout/video_talk_top_item_0", com.melrimex.chat.melrimex.R.layout.video_talk_top_item);
      // A later put with a key already present would replace the earlier value and leave one
      // layout without its own entry, so each tag string must appear only once.
      sKeys.put("layout/fragment_dynamic_0", com.melrimex.chat.melrimex.R.layout.fragment_dynamic);
    }
  }
}
