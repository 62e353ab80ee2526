/*
 * Resolves Android data-binding requests for this app's layouts. Given a root view and a layout
 * resource id, it builds the matching BindingImpl object; given a tag string, it returns the
 * layout resource id. Each layout is known under three keys that must agree: its R.layout id, a
 * local id from 1 to 97 held in INTERNAL_LAYOUT_ID_LOOKUP, and the root-view tag
 * "layout/<name>_0". getDataBinder turns the resource id into the local id and requires a non-null
 * tag. It then hands off to one of two switch helpers, split into blocks of 50, which compare the
 * tag and construct the binding. Two nested holder classes keep the tag and BR-name tables, each
 * filled on first use.
 */
package com.welrivia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.databinding.ActivityAgreementBindingImpl;
import com.welrivia.app.databinding.ActivityErrorBindingImpl;
import com.welrivia.app.databinding.ActivityExploreMapBindingImpl;
import com.welrivia.app.databinding.ActivityFeedbackBindingImpl;
import com.welrivia.app.databinding.ActivityMainBindingImpl;
import com.welrivia.app.databinding.ActivityMaintanceBindingImpl;
import com.welrivia.app.databinding.ActivityQrcodeScanBindingImpl;
import com.welrivia.app.databinding.ActivitySaveFileBindingImpl;
import com.welrivia.app.databinding.ActivityUserPayBindingImpl;
import com.welrivia.app.databinding.ActivityWelcomeBindingImpl;
import com.welrivia.app.databinding.FragmentCompassBindingImpl;
import com.welrivia.app.databinding.FragmentConvertVipBindingImpl;
import com.welrivia.app.databinding.FragmentCreateGroupBindingImpl;
import com.welrivia.app.databinding.FragmentDiscoveryBindingImpl;
import com.welrivia.app.databinding.FragmentEditorCircleCollectionBindingImpl;
import com.welrivia.app.databinding.FragmentEditorDrawRoadBindingImpl;
import com.welrivia.app.databinding.FragmentEditorDrawroadFileBindingImpl;
import com.welrivia.app.databinding.FragmentEditorFileBindingImpl;
import com.welrivia.app.databinding.FragmentEditorInterestBindingImpl;
import com.welrivia.app.databinding.FragmentEditorInterestFileBindingImpl;
import com.welrivia.app.databinding.FragmentEditorLineCollectionBindingImpl;
import com.welrivia.app.databinding.FragmentEditorLineMeasureBindingImpl;
import com.welrivia.app.databinding.FragmentEditorMeasureFileBindingImpl;
import com.welrivia.app.databinding.FragmentEditorPointCollectionBindingImpl;
import com.welrivia.app.databinding.FragmentEditorPolygonCollectionBindingImpl;
import com.welrivia.app.databinding.FragmentEditorPolygonMeasureBindingImpl;
import com.welrivia.app.databinding.FragmentEditorTrackRecordBindingImpl;
import com.welrivia.app.databinding.FragmentExploreMapBindingImpl;
import com.welrivia.app.databinding.FragmentExpolreBindingImpl;
import com.welrivia.app.databinding.FragmentExportFileBindingImpl;
import com.welrivia.app.databinding.FragmentFeedbackListBindingImpl;
import com.welrivia.app.databinding.FragmentFriendApplicationBindingImpl;
import com.welrivia.app.databinding.FragmentGroupApplicationBindingImpl;
import com.welrivia.app.databinding.FragmentGroupMemberListBindingImpl;
import com.welrivia.app.databinding.FragmentHistoryMapBindingImpl;
import com.welrivia.app.databinding.FragmentHomeBindingImpl;
import com.welrivia.app.databinding.FragmentHomeSearchBindingImpl;
import com.welrivia.app.databinding.FragmentImBindingImpl;
import com.welrivia.app.databinding.FragmentImGroupConversationBindingImpl;
import com.welrivia.app.databinding.FragmentImGroupDetailBindingImpl;
import com.welrivia.app.databinding.FragmentImGroupInviteBindingImpl;
import com.welrivia.app.databinding.FragmentImUserDetailBindingImpl;
import com.welrivia.app.databinding.FragmentImgGeographyBindingImpl;
import com.welrivia.app.databinding.FragmentImportFileBindingImpl;
import com.welrivia.app.databinding.FragmentLeftManageCollectionBindingImpl;
import com.welrivia.app.databinding.FragmentLeftManageDrawroadBindingImpl;
import com.welrivia.app.databinding.FragmentLeftManageInterestBindingImpl;
import com.welrivia.app.databinding.FragmentLeftManageMeasureBindingImpl;
import com.welrivia.app.databinding.FragmentLeftManageTrackrecordBindingImpl;
import com.welrivia.app.databinding.FragmentLoginBindingImpl;
import com.welrivia.app.databinding.FragmentMainBindingImpl;
import com.welrivia.app.databinding.FragmentMapDownloadBindingImpl;
import com.welrivia.app.databinding.FragmentMapDownloadManageBindingImpl;
import com.welrivia.app.databinding.FragmentMapReviewBindingImpl;
import com.welrivia.app.databinding.FragmentMapRouteBindingImpl;
import com.welrivia.app.databinding.FragmentMapShareDataReviewBindingImpl;
import com.welrivia.app.databinding.FragmentMessageListBindingImpl;
import com.welrivia.app.databinding.FragmentRouteSearchBindingImpl;
import com.welrivia.app.databinding.FragmentStreetMapBindingImpl;
import com.welrivia.app.databinding.FragmentTxFeedbackBindingImpl;
import com.welrivia.app.databinding.FragmentUserAboutBindingImpl;
import com.welrivia.app.databinding.FragmentUserCenterBindingImpl;
import com.welrivia.app.databinding.FragmentUserDetailBindingImpl;
import com.welrivia.app.databinding.FragmentUserExchangeBindingImpl;
import com.welrivia.app.databinding.FragmentUserFeedbackBindingImpl;
import com.welrivia.app.databinding.FragmentUserPayBindingImpl;
import com.welrivia.app.databinding.IncludeDirectionControlBindingImpl;
import com.welrivia.app.databinding.IncludeDiscoveryViewBindingImpl;
import com.welrivia.app.databinding.IncludeHistoryMapBtnBindingImpl;
import com.welrivia.app.databinding.IncludeListBindingImpl;
import com.welrivia.app.databinding.IncludeLuopanBtnBindingImpl;
import com.welrivia.app.databinding.IncludeMapAddClooectionBindingImpl;
import com.welrivia.app.databinding.IncludeMapAddDrawroadBindingImpl;
import com.welrivia.app.databinding.IncludeMapAddMeasureBindingImpl;
import com.welrivia.app.databinding.IncludeMapBtnBindingImpl;
import com.welrivia.app.databinding.IncludeMapBtnFullscreenBindingImpl;
import com.welrivia.app.databinding.IncludeMapRewriteClooectionBindingImpl;
import com.welrivia.app.databinding.IncludeMapSendLocateBindingImpl;
import com.welrivia.app.databinding.IncludeRecyclerviewBindingImpl;
import com.welrivia.app.databinding.IncludeTrackRecordBindingImpl;
import com.welrivia.app.databinding.ItemDiscoveryTypeBindingImpl;
import com.welrivia.app.databinding.ItemEmojiListBindingImpl;
import com.welrivia.app.databinding.ItemExploreChildTypeBindingImpl;
import com.welrivia.app.databinding.ItemExploreTypeBindingImpl;
import com.welrivia.app.databinding.ItemInterestTypeItemBindingImpl;
import com.welrivia.app.databinding.ItemMarkerIconItemBindingImpl;
import com.welrivia.app.databinding.ItemNaviPathsBindingImpl;
import com.welrivia.app.databinding.PopEditHistoryMapBindingImpl;
import com.welrivia.app.databinding.PopEditStreetMapBindingImpl;
import com.welrivia.app.databinding.PopEditUserMapBindingImpl;
import com.welrivia.app.databinding.PopInterestPathBindingImpl;
import com.welrivia.app.databinding.PopManageLoacteCollectionPathBindingImpl;
import com.welrivia.app.databinding.PopManageNetCollectionPathBindingImpl;
import com.welrivia.app.databinding.PopMapdataBindingImpl;
import com.welrivia.app.databinding.PopMapdataPathBindingImpl;
import com.welrivia.app.databinding.PopMeasurePathBindingImpl;
import com.welrivia.app.databinding.PopSharemapBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and set in static initializers, so every instance of this mapper answers the
 * same way. Adding a layout takes four matching edits: a positive, unused local id constant; a put
 * into INTERNAL_LAYOUT_ID_LOOKUP; a case in the helper chosen by (id - 1) / 50; and a tag entry in
 * InnerLayoutIdLookup. If the case is left out, getDataBinder quietly returns null for that layout
 * instead of failing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids must be above 0. INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a resource id it does
   * not hold, and getDataBinder treats any value not above 0 as unknown, so a layout given id 0
   * could never be bound. Ids 1 to 50 go to internalGetViewDataBinding0; ids 51 to 100 go to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYERROR = 2;

  private static final int LAYOUT_ACTIVITYEXPLOREMAP = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  /**
   * Only the numeric value of each constant matters, since it selects both the helper method and
   * the case inside it. Two constants with the same value in one helper would be duplicate case
   * labels, which Java rejects at compile time.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMAINTANCE = 6;

  private static final int LAYOUT_ACTIVITYQRCODESCAN = 7;

  private static final int LAYOUT_ACTIVITYSAVEFILE = 8;

  private static final int LAYOUT_ACTIVITYUSERPAY = 9;

  /**
   * Ten activity layouts take ids 1 to 10. All of them land in the first helper because (10 - 1) /
   * 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYWELCOME = 10;

  /**
   * The fragment layouts start at 11. Through fragment_login (50) they stay in the first block,
   * and from fragment_main (51) on they move to the second.
   */
  private static final int LAYOUT_FRAGMENTCOMPASS = 11;

  private static final int LAYOUT_FRAGMENTCONVERTVIP = 12;

  private static final int LAYOUT_FRAGMENTCREATEGROUP = 13;

  private static final int LAYOUT_FRAGMENTDISCOVERY = 14;

  private static final int LAYOUT_FRAGMENTEDITORCIRCLECOLLECTION = 15;

  private static final int LAYOUT_FRAGMENTEDITORDRAWROAD = 16;

  private static final int LAYOUT_FRAGMENTEDITORDRAWROADFILE = 17;

  private static final int LAYOUT_FRAGMENTEDITORFILE = 18;

  private static final int LAYOUT_FRAGMENTEDITORINTEREST = 19;

  private static final int LAYOUT_FRAGMENTEDITORINTERESTFILE = 20;

  private static final int LAYOUT_FRAGMENTEDITORLINECOLLECTION = 21;

  private static final int LAYOUT_FRAGMENTEDITORLINEMEASURE = 22;

  private static final int LAYOUT_FRAGMENTEDITORMEASUREFILE = 23;

  private static final int LAYOUT_FRAGMENTEDITORPOINTCOLLECTION = 24;

  private static final int LAYOUT_FRAGMENTEDITORPOLYGONCOLLECTION = 25;

  private static final int LAYOUT_FRAGMENTEDITORPOLYGONMEASURE = 26;

  private static final int LAYOUT_FRAGMENTEDITORTRACKRECORD = 27;

  private static final int LAYOUT_FRAGMENTEXPLOREMAP = 28;

  private static final int LAYOUT_FRAGMENTEXPOLRE = 29;

  private static final int LAYOUT_FRAGMENTEXPORTFILE = 30;

  private static final int LAYOUT_FRAGMENTFEEDBACKLIST = 31;

  private static final int LAYOUT_FRAGMENTFRIENDAPPLICATION = 32;

  private static final int LAYOUT_FRAGMENTGROUPAPPLICATION = 33;

  private static final int LAYOUT_FRAGMENTGROUPMEMBERLIST = 34;

  private static final int LAYOUT_FRAGMENTHISTORYMAP = 35;

  private static final int LAYOUT_FRAGMENTHOME = 36;

  private static final int LAYOUT_FRAGMENTHOMESEARCH = 37;

  /**
   * fragment_im keeps 38, but the declarations after it are not in numeric order: 43, then 39 to
   * 41, then 44, then 42.
   */
  private static final int LAYOUT_FRAGMENTIM = 38;

  /**
   * Listed before 39 by name, but its value 43 still sends it to the first helper, since (43 - 1)
   * / 50 = 0. Its case there sits after the one for 42.
   */
  private static final int LAYOUT_FRAGMENTIMGGEOGRAPHY = 43;

  private static final int LAYOUT_FRAGMENTIMGROUPCONVERSATION = 39;

  private static final int LAYOUT_FRAGMENTIMGROUPDETAIL = 40;

  private static final int LAYOUT_FRAGMENTIMGROUPINVITE = 41;

  /**
   * Value 44, first helper by the same arithmetic: (44 - 1) / 50 = 0. Only the value decides this,
   * not where the constant is declared.
   */
  private static final int LAYOUT_FRAGMENTIMPORTFILE = 44;

  /**
   * Value 42 is declared after 44 here, and its case sits just before 43 in the first helper.
   * Switch order does not change the result.
   */
  private static final int LAYOUT_FRAGMENTIMUSERDETAIL = 42;

  private static final int LAYOUT_FRAGMENTLEFTMANAGECOLLECTION = 45;

  private static final int LAYOUT_FRAGMENTLEFTMANAGEDRAWROAD = 46;

  private static final int LAYOUT_FRAGMENTLEFTMANAGEINTEREST = 47;

  private static final int LAYOUT_FRAGMENTLEFTMANAGEMEASURE = 48;

  private static final int LAYOUT_FRAGMENTLEFTMANAGETRACKRECORD = 49;

  /**
   * The highest id in the first block: (50 - 1) / 50 = 0. Any id above 50 skips
   * internalGetViewDataBinding0 entirely.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 50;

  /**
   * The lowest id in the second block: (51 - 1) / 50 = 1, so fragment_main is built by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 51;

  private static final int LAYOUT_FRAGMENTMAPDOWNLOAD = 52;

  private static final int LAYOUT_FRAGMENTMAPDOWNLOADMANAGE = 53;

  private static final int LAYOUT_FRAGMENTMAPREVIEW = 54;

  // 94 to 97 come after the generated 1 to 93: layouts whose bindings exist but had no entry here.
  private static final int LAYOUT_FRAGMENTMAPROUTE = 94;

  /**
   * Value 55 sits in numeric sequence again after the 94 above. Sequence matters only for
   * readability; each value just has to be unique and fall in the block that holds its case.
   */
  private static final int LAYOUT_FRAGMENTMAPSHAREDATAREVIEW = 55;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 56;

  /**
   * Value 95 gives (95 - 1) / 50 = 1. Its case is in the second helper, between the cases for 56
   * and 57.
   */
  private static final int LAYOUT_FRAGMENTROUTESEARCH = 95;

  private static final int LAYOUT_FRAGMENTSTREETMAP = 57;

  /**
   * Value 96, second helper. Its case sits between those for 57 and 58.
   */
  private static final int LAYOUT_FRAGMENTTXFEEDBACK = 96;

  private static final int LAYOUT_FRAGMENTUSERABOUT = 58;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 59;

  private static final int LAYOUT_FRAGMENTUSERDETAIL = 60;

  private static final int LAYOUT_FRAGMENTUSEREXCHANGE = 61;

  private static final int LAYOUT_FRAGMENTUSERFEEDBACK = 62;

  /**
   * The largest local id in use. Ids up to 100 still map to the second helper. An id of 101 would
   * give methodIndex (101 - 1) / 50 = 2, which neither branch handles, so getDataBinder would
   * return null.
   */
  private static final int LAYOUT_FRAGMENTUSERPAY = 97;

  /**
   * The include layouts take 63 to 76. All are built in the second helper.
   */
  private static final int LAYOUT_INCLUDEDIRECTIONCONTROL = 63;

  private static final int LAYOUT_INCLUDEDISCOVERYVIEW = 64;

  private static final int LAYOUT_INCLUDEHISTORYMAPBTN = 65;

  private static final int LAYOUT_INCLUDELIST = 66;

  private static final int LAYOUT_INCLUDELUOPANBTN = 67;

  private static final int LAYOUT_INCLUDEMAPADDCLOOECTION = 68;

  private static final int LAYOUT_INCLUDEMAPADDDRAWROAD = 69;

  private static final int LAYOUT_INCLUDEMAPADDMEASURE = 70;

  private static final int LAYOUT_INCLUDEMAPBTN = 71;

  private static final int LAYOUT_INCLUDEMAPBTNFULLSCREEN = 72;

  private static final int LAYOUT_INCLUDEMAPREWRITECLOOECTION = 73;

  private static final int LAYOUT_INCLUDEMAPSENDLOCATE = 74;

  /**
   * The only local id handled by both getDataBinder overloads. The single-view path wraps its view
   * in a one-element array, and the array path accepts any number of views.
   */
  private static final int LAYOUT_INCLUDERECYCLERVIEW = 75;

  private static final int LAYOUT_INCLUDETRACKRECORD = 76;

  /**
   * Item layouts take 77 to 83, and pop layouts then take 84 to 93. All sit in the second block.
   */
  private static final int LAYOUT_ITEMDISCOVERYTYPE = 77;

  private static final int LAYOUT_ITEMEMOJILIST = 78;

  private static final int LAYOUT_ITEMEXPLORECHILDTYPE = 79;

  private static final int LAYOUT_ITEMEXPLORETYPE = 80;

  private static final int LAYOUT_ITEMINTERESTTYPEITEM = 81;

  private static final int LAYOUT_ITEMMARKERICONITEM = 82;

  private static final int LAYOUT_ITEMNAVIPATHS = 83;

  private static final int LAYOUT_POPEDITHISTORYMAP = 84;

  private static final int LAYOUT_POPEDITSTREETMAP = 85;

  private static final int LAYOUT_POPEDITUSERMAP = 86;

  private static final int LAYOUT_POPINTERESTPATH = 87;

  private static final int LAYOUT_POPMANAGELOACTECOLLECTIONPATH = 88;

  private static final int LAYOUT_POPMANAGENETCOLLECTIONPATH = 89;

  private static final int LAYOUT_POPMAPDATA = 90;

  private static final int LAYOUT_POPMAPDATAPATH = 91;

  private static final int LAYOUT_POPMEASUREPATH = 92;

  /**
   * Ends the contiguous run 1 to 93. The four ids above it (94 to 97) are spread among the
   * fragment constants.
   */
  private static final int LAYOUT_POPSHAREMAP = 93;

  /**
   * Maps R.layout resource ids to the local ids above. The capacity of 97 equals the number of
   * puts below, so the table starts large enough for all of them. Any other resource id reads back
   * as 0, which is how getDataBinder tells that a layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(97);

  static {
    // Runs once when the class is loaded, with one put per layout. Putting the same resource id
    // twice would keep only the later local id, so each R.layout key appears exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explore_map, LAYOUT_ACTIVITYEXPLOREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintance, LAYOUT_ACTIVITYMAINTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan, LAYOUT_ACTIVITYQRCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_file, LAYOUT_ACTIVITYSAVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_pay, LAYOUT_ACTIVITYUSERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_convert_vip, LAYOUT_FRAGMENTCONVERTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_group, LAYOUT_FRAGMENTCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery, LAYOUT_FRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_circle_collection, LAYOUT_FRAGMENTEDITORCIRCLECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_draw_road, LAYOUT_FRAGMENTEDITORDRAWROAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_drawroad_file, LAYOUT_FRAGMENTEDITORDRAWROADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_file, LAYOUT_FRAGMENTEDITORFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_interest, LAYOUT_FRAGMENTEDITORINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_interest_file, LAYOUT_FRAGMENTEDITORINTERESTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_line_collection, LAYOUT_FRAGMENTEDITORLINECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_line_measure, LAYOUT_FRAGMENTEDITORLINEMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_measure_file, LAYOUT_FRAGMENTEDITORMEASUREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_point_collection, LAYOUT_FRAGMENTEDITORPOINTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_polygon_collection, LAYOUT_FRAGMENTEDITORPOLYGONCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_polygon_measure, LAYOUT_FRAGMENTEDITORPOLYGONMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_track_record, LAYOUT_FRAGMENTEDITORTRACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_map, LAYOUT_FRAGMENTEXPLOREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expolre, LAYOUT_FRAGMENTEXPOLRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_file, LAYOUT_FRAGMENTEXPORTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_list, LAYOUT_FRAGMENTFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_application, LAYOUT_FRAGMENTFRIENDAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_application, LAYOUT_FRAGMENTGROUPAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_member_list, LAYOUT_FRAGMENTGROUPMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_map, LAYOUT_FRAGMENTHISTORYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_search, LAYOUT_FRAGMENTHOMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im, LAYOUT_FRAGMENTIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_group_conversation, LAYOUT_FRAGMENTIMGROUPCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_group_detail, LAYOUT_FRAGMENTIMGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_group_invite, LAYOUT_FRAGMENTIMGROUPINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_user_detail, LAYOUT_FRAGMENTIMUSERDETAIL);
    // img_geography maps to 43 even though its neighbours in this list map to 42 and 44 in a
    // different order. Each put pairs a key with its own constant, so listing order has no effect.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_img_geography, LAYOUT_FRAGMENTIMGGEOGRAPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import_file, LAYOUT_FRAGMENTIMPORTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_left_manage_collection, LAYOUT_FRAGMENTLEFTMANAGECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_left_manage_drawroad, LAYOUT_FRAGMENTLEFTMANAGEDRAWROAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_left_manage_interest, LAYOUT_FRAGMENTLEFTMANAGEINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_left_manage_measure, LAYOUT_FRAGMENTLEFTMANAGEMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_left_manage_trackrecord, LAYOUT_FRAGMENTLEFTMANAGETRACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_download, LAYOUT_FRAGMENTMAPDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_download_manage, LAYOUT_FRAGMENTMAPDOWNLOADMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_review, LAYOUT_FRAGMENTMAPREVIEW);
    // fragment_map_route maps to 94. Traced: its resource id looks up 94, (94 - 1) / 50 = 1
    // selects the second helper, and the case for 94 there checks "layout/fragment_map_route_0"
    // before building FragmentMapRouteBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_route, LAYOUT_FRAGMENTMAPROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_share_data_review, LAYOUT_FRAGMENTMAPSHAREDATAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_search, LAYOUT_FRAGMENTROUTESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_street_map, LAYOUT_FRAGMENTSTREETMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tx_feedback, LAYOUT_FRAGMENTTXFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_about, LAYOUT_FRAGMENTUSERABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_exchange, LAYOUT_FRAGMENTUSEREXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_feedback, LAYOUT_FRAGMENTUSERFEEDBACK);
    // fragment_user_pay maps to 97, the top local id. Its resource id therefore goes to the second
    // helper just like fragment_main at 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_pay, LAYOUT_FRAGMENTUSERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_direction_control, LAYOUT_INCLUDEDIRECTIONCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_discovery_view, LAYOUT_INCLUDEDISCOVERYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_history_map_btn, LAYOUT_INCLUDEHISTORYMAPBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_list, LAYOUT_INCLUDELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_luopan_btn, LAYOUT_INCLUDELUOPANBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_add_clooection, LAYOUT_INCLUDEMAPADDCLOOECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_add_drawroad, LAYOUT_INCLUDEMAPADDDRAWROAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_add_measure, LAYOUT_INCLUDEMAPADDMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_btn, LAYOUT_INCLUDEMAPBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_btn_fullscreen, LAYOUT_INCLUDEMAPBTNFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_rewrite_clooection, LAYOUT_INCLUDEMAPREWRITECLOOECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_map_send_locate, LAYOUT_INCLUDEMAPSENDLOCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recyclerview, LAYOUT_INCLUDERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_track_record, LAYOUT_INCLUDETRACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discovery_type, LAYOUT_ITEMDISCOVERYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji_list, LAYOUT_ITEMEMOJILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_child_type, LAYOUT_ITEMEXPLORECHILDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_type, LAYOUT_ITEMEXPLORETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_type_item, LAYOUT_ITEMINTERESTTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_marker_icon_item, LAYOUT_ITEMMARKERICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navi_paths, LAYOUT_ITEMNAVIPATHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_edit_history_map, LAYOUT_POPEDITHISTORYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_edit_street_map, LAYOUT_POPEDITSTREETMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_edit_user_map, LAYOUT_POPEDITUSERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_interest_path, LAYOUT_POPINTERESTPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_manage_loacte_collection_path, LAYOUT_POPMANAGELOACTECOLLECTIONPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_manage_net_collection_path, LAYOUT_POPMANAGENETCOLLECTIONPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_mapdata, LAYOUT_POPMAPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_mapdata_path, LAYOUT_POPMAPDATAPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_measure_path, LAYOUT_POPMEASUREPATH);
    // Last of the 97 puts. After this block the table is only read, through get calls in both
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_sharemap, LAYOUT_POPSHAREMAP);
  }

  /**
   * Builds bindings for local ids 1 to 50. Each case compares the root tag to one exact string,
   * "layout/<name>_0", with the literal on the left, so any tag object works with equals. A tag
   * that is not a String, or not that exact text, fails the test. Every successful call constructs
   * a new binding from the component and view; nothing is cached here.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // One case per local id from 1 to 50, in any order. Every value in that range has a case, so a
    // lookup result that reaches this helper always matches one.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYAGREEMENT: {
        // For example, a root view of activity_agreement must carry exactly
        // "layout/activity_agreement_0". Any other tag value, including one for a different
        // layout, skips construction and reaches the throw.
        if ("layout/activity_agreement_0".equals(tag)) {
          return new ActivityAgreementBindingImpl(component, view);
        }
        // Throwing here, instead of returning null, keeps two cases apart: a known layout with a
        // mismatched tag fails loudly, while a layout this mapper does not know gets null from
        // getDataBinder. The message includes the received tag for diagnosis.
        throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYERROR: {
        if ("layout/activity_error_0".equals(tag)) {
          return new ActivityErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPLOREMAP: {
        if ("layout/activity_explore_map_0".equals(tag)) {
          return new ActivityExploreMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_explore_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTANCE: {
        if ("layout/activity_maintance_0".equals(tag)) {
          return new ActivityMaintanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODESCAN: {
        if ("layout/activity_qrcode_scan_0".equals(tag)) {
          return new ActivityQrcodeScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVEFILE: {
        if ("layout/activity_save_file_0".equals(tag)) {
          return new ActivitySaveFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERPAY: {
        if ("layout/activity_user_pay_0".equals(tag)) {
          return new ActivityUserPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPASS: {
        if ("layout/fragment_compass_0".equals(tag)) {
          return new FragmentCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERTVIP: {
        if ("layout/fragment_convert_vip_0".equals(tag)) {
          return new FragmentConvertVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_convert_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEGROUP: {
        if ("layout/fragment_create_group_0".equals(tag)) {
          return new FragmentCreateGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERY: {
        if ("layout/fragment_discovery_0".equals(tag)) {
          return new FragmentDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
      }
      // The tag check and the binding class use the full layout name
      // fragment_editor_circle_collection, matching the tag entry kept in InnerLayoutIdLookup.
      case  LAYOUT_FRAGMENTEDITORCIRCLECOLLECTION: {
        if ("layout/fragment_editor_circle_collection_0".equals(tag)) {
          return new FragmentEditorCircleCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_circle_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORDRAWROAD: {
        if ("layout/fragment_editor_draw_road_0".equals(tag)) {
          return new FragmentEditorDrawRoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_draw_road is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORDRAWROADFILE: {
        if ("layout/fragment_editor_drawroad_file_0".equals(tag)) {
          return new FragmentEditorDrawroadFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_drawroad_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORFILE: {
        if ("layout/fragment_editor_file_0".equals(tag)) {
          return new FragmentEditorFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORINTEREST: {
        if ("layout/fragment_editor_interest_0".equals(tag)) {
          return new FragmentEditorInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORINTERESTFILE: {
        if ("layout/fragment_editor_interest_file_0".equals(tag)) {
          return new FragmentEditorInterestFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_interest_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORLINECOLLECTION: {
        if ("layout/fragment_editor_line_collection_0".equals(tag)) {
          return new FragmentEditorLineCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_line_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORLINEMEASURE: {
        if ("layout/fragment_editor_line_measure_0".equals(tag)) {
          return new FragmentEditorLineMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_line_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORMEASUREFILE: {
        if ("layout/fragment_editor_measure_file_0".equals(tag)) {
          return new FragmentEditorMeasureFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_measure_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORPOINTCOLLECTION: {
        if ("layout/fragment_editor_point_collection_0".equals(tag)) {
          return new FragmentEditorPointCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_point_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORPOLYGONCOLLECTION: {
        if ("layout/fragment_editor_polygon_collection_0".equals(tag)) {
          return new FragmentEditorPolygonCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_polygon_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORPOLYGONMEASURE: {
        if ("layout/fragment_editor_polygon_measure_0".equals(tag)) {
          return new FragmentEditorPolygonMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_polygon_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITORTRACKRECORD: {
        if ("layout/fragment_editor_track_record_0".equals(tag)) {
          return new FragmentEditorTrackRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor_track_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREMAP: {
        if ("layout/fragment_explore_map_0".equals(tag)) {
          return new FragmentExploreMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPOLRE: {
        if ("layout/fragment_expolre_0".equals(tag)) {
          return new FragmentExpolreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expolre is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPORTFILE: {
        if ("layout/fragment_export_file_0".equals(tag)) {
          return new FragmentExportFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_export_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKLIST: {
        if ("layout/fragment_feedback_list_0".equals(tag)) {
          return new FragmentFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDAPPLICATION: {
        if ("layout/fragment_friend_application_0".equals(tag)) {
          return new FragmentFriendApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friend_application is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPAPPLICATION: {
        if ("layout/fragment_group_application_0".equals(tag)) {
          return new FragmentGroupApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_application is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPMEMBERLIST: {
        if ("layout/fragment_group_member_list_0".equals(tag)) {
          return new FragmentGroupMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYMAP: {
        if ("layout/fragment_history_map_0".equals(tag)) {
          return new FragmentHistoryMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESEARCH: {
        if ("layout/fragment_home_search_0".equals(tag)) {
          return new FragmentHomeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_search is invalid. Received: " + tag);
      }
      // fragment_im (38) is followed by cases 39 to 42, then 43 and 44. The case order follows
      // layout names, not values.
      case  LAYOUT_FRAGMENTIM: {
        if ("layout/fragment_im_0".equals(tag)) {
          return new FragmentImBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPCONVERSATION: {
        if ("layout/fragment_im_group_conversation_0".equals(tag)) {
          return new FragmentImGroupConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPDETAIL: {
        if ("layout/fragment_im_group_detail_0".equals(tag)) {
          return new FragmentImGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPINVITE: {
        if ("layout/fragment_im_group_invite_0".equals(tag)) {
          return new FragmentImGroupInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMUSERDETAIL: {
        if ("layout/fragment_im_user_detail_0".equals(tag)) {
          return new FragmentImUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_user_detail is invalid. Received: " + tag);
      }
      // The case for 43 comes after the case for 42. The switch jumps on the value, so this
      // placement changes nothing.
      case  LAYOUT_FRAGMENTIMGGEOGRAPHY: {
        if ("layout/fragment_img_geography_0".equals(tag)) {
          return new FragmentImgGeographyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_img_geography is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPORTFILE: {
        if ("layout/fragment_import_file_0".equals(tag)) {
          return new FragmentImportFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_import_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEFTMANAGECOLLECTION: {
        if ("layout/fragment_left_manage_collection_0".equals(tag)) {
          return new FragmentLeftManageCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_left_manage_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEFTMANAGEDRAWROAD: {
        if ("layout/fragment_left_manage_drawroad_0".equals(tag)) {
          return new FragmentLeftManageDrawroadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_left_manage_drawroad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEFTMANAGEINTEREST: {
        if ("layout/fragment_left_manage_interest_0".equals(tag)) {
          return new FragmentLeftManageInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_left_manage_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEFTMANAGEMEASURE: {
        if ("layout/fragment_left_manage_measure_0".equals(tag)) {
          return new FragmentLeftManageMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_left_manage_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEFTMANAGETRACKRECORD: {
        if ("layout/fragment_left_manage_trackrecord_0".equals(tag)) {
          return new FragmentLeftManageTrackrecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_left_manage_trackrecord is invalid. Received: " + tag);
      }
      // The last case of this helper, for id 50. An id of 51 or higher never reaches this switch
      // because getDataBinder routes it to the second helper.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
    }
    // Reached only if an id from 1 to 50 has no case. Because every value in that range currently
    // has one, this happens only if a lookup entry is added without a matching case, and the null
    // then reaches the caller.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 100, including the four higher ids 94 to 97 mixed in by
   * name order. It works like the first helper: an exact tag match constructs a new binding, a
   * mismatch throws IllegalArgumentException, and an id with no case returns null.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPDOWNLOAD: {
        if ("layout/fragment_map_download_0".equals(tag)) {
          return new FragmentMapDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_download is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPDOWNLOADMANAGE: {
        if ("layout/fragment_map_download_manage_0".equals(tag)) {
          return new FragmentMapDownloadManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_download_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPREVIEW: {
        if ("layout/fragment_map_review_0".equals(tag)) {
          return new FragmentMapReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_review is invalid. Received: " + tag);
      }
      // Case for 94. Traced: (94 - 1) / 50 = 1 sent the call here, and the tag must be
      // "layout/fragment_map_route_0" or the IllegalArgumentException below is thrown.
      case  LAYOUT_FRAGMENTMAPROUTE: {
        if ("layout/fragment_map_route_0".equals(tag)) {
          return new FragmentMapRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_route is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPSHAREDATAREVIEW: {
        if ("layout/fragment_map_share_data_review_0".equals(tag)) {
          return new FragmentMapShareDataReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_share_data_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGELIST: {
        if ("layout/fragment_message_list_0".equals(tag)) {
          return new FragmentMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
      }
      // Case for 95, placed by name between 56 and 57. Any tag other than
      // "layout/fragment_route_search_0" throws.
      case  LAYOUT_FRAGMENTROUTESEARCH: {
        if ("layout/fragment_route_search_0".equals(tag)) {
          return new FragmentRouteSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTREETMAP: {
        if ("layout/fragment_street_map_0".equals(tag)) {
          return new FragmentStreetMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_street_map is invalid. Received: " + tag);
      }
      // Case for 96, between 57 and 58 by name.
      case  LAYOUT_FRAGMENTTXFEEDBACK: {
        if ("layout/fragment_tx_feedback_0".equals(tag)) {
          return new FragmentTxFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tx_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERABOUT: {
        if ("layout/fragment_user_about_0".equals(tag)) {
          return new FragmentUserAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCENTER: {
        if ("layout/fragment_user_center_0".equals(tag)) {
          return new FragmentUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          return new FragmentUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEREXCHANGE: {
        if ("layout/fragment_user_exchange_0".equals(tag)) {
          return new FragmentUserExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERFEEDBACK: {
        if ("layout/fragment_user_feedback_0".equals(tag)) {
          return new FragmentUserFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_feedback is invalid. Received: " + tag);
      }
      // Case for 97, the highest local id in use. It follows the cases for 58 to 62.
      case  LAYOUT_FRAGMENTUSERPAY: {
        if ("layout/fragment_user_pay_0".equals(tag)) {
          return new FragmentUserPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDIRECTIONCONTROL: {
        if ("layout/include_direction_control_0".equals(tag)) {
          return new IncludeDirectionControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_direction_control is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEDISCOVERYVIEW: {
        if ("layout/include_discovery_view_0".equals(tag)) {
          return new IncludeDiscoveryViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_discovery_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHISTORYMAPBTN: {
        if ("layout/include_history_map_btn_0".equals(tag)) {
          return new IncludeHistoryMapBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_history_map_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELIST: {
        if ("layout/include_list_0".equals(tag)) {
          return new IncludeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_list is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELUOPANBTN: {
        if ("layout/include_luopan_btn_0".equals(tag)) {
          return new IncludeLuopanBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_luopan_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPADDCLOOECTION: {
        if ("layout/include_map_add_clooection_0".equals(tag)) {
          return new IncludeMapAddClooectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_add_clooection is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPADDDRAWROAD: {
        if ("layout/include_map_add_drawroad_0".equals(tag)) {
          return new IncludeMapAddDrawroadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_add_drawroad is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPADDMEASURE: {
        if ("layout/include_map_add_measure_0".equals(tag)) {
          return new IncludeMapAddMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_add_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPBTN: {
        if ("layout/include_map_btn_0".equals(tag)) {
          return new IncludeMapBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPBTNFULLSCREEN: {
        if ("layout/include_map_btn_fullscreen_0".equals(tag)) {
          return new IncludeMapBtnFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_btn_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPREWRITECLOOECTION: {
        if ("layout/include_map_rewrite_clooection_0".equals(tag)) {
          return new IncludeMapRewriteClooectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_rewrite_clooection is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMAPSENDLOCATE: {
        if ("layout/include_map_send_locate_0".equals(tag)) {
          return new IncludeMapSendLocateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_map_send_locate is invalid. Received: " + tag);
      }
      // include_recyclerview is the one layout here whose binding is constructed from an array of
      // root views rather than a single view.
      case  LAYOUT_INCLUDERECYCLERVIEW: {
        if ("layout/include_recyclerview_0".equals(tag)) {
          // The single root view is wrapped in a one-element array so the same array constructor
          // used by the View[] overload of getDataBinder can be called. For example, one view
          // gives new View[]{view} with length 1.
          return new IncludeRecyclerviewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETRACKRECORD: {
        if ("layout/include_track_record_0".equals(tag)) {
          return new IncludeTrackRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_track_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISCOVERYTYPE: {
        if ("layout/item_discovery_type_0".equals(tag)) {
          return new ItemDiscoveryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discovery_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMOJILIST: {
        if ("layout/item_emoji_list_0".equals(tag)) {
          return new ItemEmojiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLORECHILDTYPE: {
        if ("layout/item_explore_child_type_0".equals(tag)) {
          return new ItemExploreChildTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explore_child_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPLORETYPE: {
        if ("layout/item_explore_type_0".equals(tag)) {
          return new ItemExploreTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explore_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTERESTTYPEITEM: {
        if ("layout/item_interest_type_item_0".equals(tag)) {
          return new ItemInterestTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interest_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMARKERICONITEM: {
        if ("layout/item_marker_icon_item_0".equals(tag)) {
          return new ItemMarkerIconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_marker_icon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVIPATHS: {
        if ("layout/item_navi_paths_0".equals(tag)) {
          return new ItemNaviPathsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_navi_paths is invalid. Received: " + tag);
      }
      case  LAYOUT_POPEDITHISTORYMAP: {
        if ("layout/pop_edit_history_map_0".equals(tag)) {
          return new PopEditHistoryMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_edit_history_map is invalid. Received: " + tag);
      }
      case  LAYOUT_POPEDITSTREETMAP: {
        if ("layout/pop_edit_street_map_0".equals(tag)) {
          return new PopEditStreetMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_edit_street_map is invalid. Received: " + tag);
      }
      case  LAYOUT_POPEDITUSERMAP: {
        if ("layout/pop_edit_user_map_0".equals(tag)) {
          return new PopEditUserMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_edit_user_map is invalid. Received: " + tag);
      }
      case  LAYOUT_POPINTERESTPATH: {
        if ("layout/pop_interest_path_0".equals(tag)) {
          return new PopInterestPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_interest_path is invalid. Received: " + tag);
      }
      case  LAYOUT_POPMANAGELOACTECOLLECTIONPATH: {
        if ("layout/pop_manage_loacte_collection_path_0".equals(tag)) {
          return new PopManageLoacteCollectionPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_manage_loacte_collection_path is invalid. Received: " + tag);
      }
      case  LAYOUT_POPMANAGENETCOLLECTIONPATH: {
        if ("layout/pop_manage_net_collection_path_0".equals(tag)) {
          return new PopManageNetCollectionPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_manage_net_collection_path is invalid. Received: " + tag);
      }
      case  LAYOUT_POPMAPDATA: {
        if ("layout/pop_mapdata_0".equals(tag)) {
          return new PopMapdataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_mapdata is invalid. Received: " + tag);
      }
      case  LAYOUT_POPMAPDATAPATH: {
        if ("layout/pop_mapdata_path_0".equals(tag)) {
          return new PopMapdataPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_mapdata_path is invalid. Received: " + tag);
      }
      case  LAYOUT_POPMEASUREPATH: {
        if ("layout/pop_measure_path_0".equals(tag)) {
          return new PopMeasurePathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_measure_path is invalid. Received: " + tag);
      }
      // Last case, for 93. No constants are declared for 98 to 100, so this helper has no cases
      // for them.
      case  LAYOUT_POPSHAREMAP: {
        if ("layout/pop_sharemap_0".equals(tag)) {
          return new PopSharemapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_sharemap is invalid. Received: " + tag);
      }
    }
    // Reached when an id from 51 to 100 has no case. Currently that means only 98, 99 or 100, and
    // the lookup table never produces those values.
    return null;
  }

  /**
   * Single-root-view lookup. It turns the resource id into a local id, rejects an untagged view,
   * and picks a helper by (localId - 1) / 50. Traced for fragment_user_pay: the lookup gives 97,
   * (97 - 1) / 50 = 1 picks the second helper, and "layout/fragment_user_pay_0" on the view builds
   * FragmentUserPayBindingImpl. A layout this mapper does not know gets null rather than an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so an unknown resource id becomes 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Checking > 0 screens out unknown layouts before the view is touched. A view of a foreign
    // layout is not required to carry a tag.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which must be the root of the inflated layout.
      // The helpers compare this tag to the layout's expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is reported as a plain RuntimeException before any
        // helper runs, unlike a wrong tag, which the helpers report as IllegalArgumentException
        // naming the layout.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split over helper methods in blocks of 50; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // methodIndex is 0 for ids 1 to 50 and 1 for ids 51 to 100. Any other value matches neither
      // case and falls through to the null return.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here covers both unknown layouts and a helper that found no case.
    return null;
  }

  /**
   * Multi-root-view lookup. It accepts only include_recyclerview; every other known layout returns
   * null here, even with a correct tag. Only the first view's tag is checked, and the whole array,
   * including views after the first, goes to the binding constructor unchecked.
   */
  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup table is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-to-local translation as the single-view overload; unknown layouts read
    // back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view carries the tag that identifies the layout, so views[0] is the only
      // view inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A switch with a single case. Any other local id, even a valid one, leaves the switch and
      // returns null, so the single-view overload must be used for those layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if ("layout/include_recyclerview_0".equals(tag)) {
            // The full array is passed on, so the binding sees every root view, not just the one
            // that was tag-checked.
            return new IncludeRecyclerviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    // Null for an empty input, an unknown layout, or a known layout without a multi-view binding.
    return null;
  }

  /**
   * Reverse of the tag check in the helpers: maps a tag string such as "layout/pop_sharemap_0" to
   * R.layout.pop_sharemap. A null or unrecognised tag gives 0, the same "unknown" value the lookup
   * table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null here also means InnerLayoutIdLookup is not loaded until a real tag is
    // looked up.
    if (tag == null) {
      return 0;
    }
    // The first non-null call here triggers the holder class's static initializer, which fills all
    // 97 tag entries. Keeping the result as an Integer avoids unboxing null when the tag is
    // absent.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags become 0 instead of throwing. For example, "layout/pop_sharemap_1" is not a key
    // and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a BR id: 0 is "_all", 1 is "click", 2 is "vm". Any other id
   * returns null, because SparseArray.get yields null for a missing key; no range check is done.
   * The first call loads InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding fresh instances of three other mappers. Their package
   * names show them to be the androidx base-adapters mapper and two library mappers, so layouts
   * outside this app's set can be handled by them. The list capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled by its static initializer the first time
   * convertBrIdToString reads sKeys. The JVM runs that initializer once per class load. After
   * that, the shown code only reads the table.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 equals the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is mapped to "_all", alongside the two named variables at 1 and 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holder class for the tag-to-resource-id table, loaded the first time getLayoutId looks up a
   * non-null tag. It has one key per layout in INTERNAL_LAYOUT_ID_LOOKUP, 97 in all. Each key must
   * be the same text the helpers compare against, or getLayoutId and getDataBinder would disagree
   * about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap with initial capacity 97. Putting 97 entries may cause a resize at the default load
     * factor, which affects only speed, not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same pattern every helper case
      // checks. For example, "layout/activity_agreement_0" gives R.layout.activity_agreement.
      sKeys.put("layout/activity_agreement_0", R.layout.activity_agreement);
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_explore_map_0", R.layout.activity_explore_map);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_maintance_0", R.layout.activity_maintance);
      sKeys.put("layout/activity_qrcode_scan_0", R.layout.activity_qrcode_scan);
      sKeys.put("layout/activity_save_file_0", R.layout.activity_save_file);
      sKeys.put("layout/activity_user_pay_0", R.layout.activity_user_pay);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_convert_vip_0", R.layout.fragment_convert_vip);
      sKeys.put("layout/fragment_create_group_0", R.layout.fragment_create_group);
      sKeys.put("layout/fragment_discovery_0", R.layout.fragment_discovery);
      sKeys.put("layout/fragment_editor_circle_collection_0", R.layout.fragment_editor_circle_collection);
      sKeys.put("layout/fragment_editor_draw_road_0", R.layout.fragment_editor_draw_road);
      sKeys.put("layout/fragment_editor_drawroad_file_0", R.layout.fragment_editor_drawroad_file);
      sKeys.put("layout/fragment_editor_file_0", R.layout.fragment_editor_file);
      sKeys.put("layout/fragment_editor_interest_0", R.layout.fragment_editor_interest);
      sKeys.put("layout/fragment_editor_interest_file_0", R.layout.fragment_editor_interest_file);
      sKeys.put("layout/fragment_editor_line_collection_0", R.layout.fragment_editor_line_collection);
      sKeys.put("layout/fragment_editor_line_measure_0", R.layout.fragment_editor_line_measure);
      sKeys.put("layout/fragment_editor_measure_file_0", R.layout.fragment_editor_measure_file);
      sKeys.put("layout/fragment_editor_point_collection_0", R.layout.fragment_editor_point_collection);
      sKeys.put("layout/fragment_editor_polygon_collection_0", R.layout.fragment_editor_polygon_collection);
      sKeys.put("layout/fragment_editor_polygon_measure_0", R.layout.fragment_editor_polygon_measure);
      sKeys.put("layout/fragment_editor_track_record_0", R.layout.fragment_editor_track_record);
      sKeys.put("layout/fragment_explore_map_0", R.layout.fragment_explore_map);
      sKeys.put("layout/fragment_expolre_0", R.layout.fragment_expolre);
      sKeys.put("layout/fragment_export_file_0", R.layout.fragment_export_file);
      sKeys.put("layout/fragment_feedback_list_0", R.layout.fragment_feedback_list);
      sKeys.put("layout/fragment_friend_application_0", R.layout.fragment_friend_application);
      sKeys.put("layout/fragment_group_application_0", R.layout.fragment_group_application);
      sKeys.put("layout/fragment_group_member_list_0", R.layout.fragment_group_member_list);
      sKeys.put("layout/fragment_history_map_0", R.layout.fragment_history_map);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_search_0", R.layout.fragment_home_search);
      sKeys.put("layout/fragment_im_0", R.layout.fragment_im);
      sKeys.put("layout/fragment_im_group_conversation_0", R.layout.fragment_im_group_conversation);
      sKeys.put("layout/fragment_im_group_detail_0", R.layout.fragment_im_group_detail);
      sKeys.put("layout/fragment_im_group_invite_0", R.layout.fragment_im_group_invite);
      sKeys.put("layout/fragment_im_user_detail_0", R.layout.fragment_im_user_detail);
      // img_geography is listed here in name order like its neighbours. This table stores resource
      // ids, not local ids, so the 43 assigned to it plays no part here.
      sKeys.put("layout/fragment_img_geography_0", R.layout.fragment_img_geography);
      sKeys.put("layout/fragment_import_file_0", R.layout.fragment_import_file);
      sKeys.put("layout/fragment_left_manage_collection_0", R.layout.fragment_left_manage_collection);
      sKeys.put("layout/fragment_left_manage_drawroad_0", R.layout.fragment_left_manage_drawroad);
      sKeys.put("layout/fragment_left_manage_interest_0", R.layout.fragment_left_manage_interest);
      sKeys.put("layout/fragment_left_manage_measure_0", R.layout.fragment_left_manage_measure);
      sKeys.put("layout/fragment_left_manage_trackrecord_0", R.layout.fragment_left_manage_trackrecord);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_map_download_0", R.layout.fragment_map_download);
      sKeys.put("layout/fragment_map_download_manage_0", R.layout.fragment_map_download_manage);
      sKeys.put("layout/fragment_map_review_0", R.layout.fragment_map_review);
      // The tag for fragment_map_route returns its R.layout id. Passing that id to getDataBinder
      // maps it back to local id 94.
      sKeys.put("layout/fragment_map_route_0", R.layout.fragment_map_route);
      sKeys.put("layout/fragment_map_share_data_review_0", R.layout.fragment_map_share_data_review);
      sKeys.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
      sKeys.put("layout/fragment_route_search_0", R.layout.fragment_route_search);
      sKeys.put("layout/fragment_street_map_0", R.layout.fragment_street_map);
      sKeys.put("layout/fragment_tx_feedback_0", R.layout.fragment_tx_feedback);
      sKeys.put("layout/fragment_user_about_0", R.layout.fragment_user_about);
      sKeys.put("layout/fragment_user_center_0", R.layout.fragment_user_center);
      sKeys.put("layout/fragment_user_detail_0", R.layout.fragment_user_detail);
      sKeys.put("layout/fragment_user_exchange_0", R.layout.fragment_user_exchange);
      sKeys.put("layout/fragment_user_feedback_0", R.layout.fragment_user_feedback);
      sKeys.put("layout/fragment_user_pay_0", R.layout.fragment_user_pay);
      sKeys.put("layout/include_direction_control_0", R.layout.include_direction_control);
      sKeys.put("layout/include_discovery_view_0", R.layout.include_discovery_view);
      sKeys.put("layout/include_history_map_btn_0", R.layout.include_history_map_btn);
      sKeys.put("layout/include_list_0", R.layout.include_list);
      sKeys.put("layout/include_luopan_btn_0", R.layout.include_luopan_btn);
      sKeys.put("layout/include_map_add_clooection_0", R.layout.include_map_add_clooection);
      sKeys.put("layout/include_map_add_drawroad_0", R.layout.include_map_add_drawroad);
      sKeys.put("layout/include_map_add_measure_0", R.layout.include_map_add_measure);
      sKeys.put("layout/include_map_btn_0", R.layout.include_map_btn);
      sKeys.put("layout/include_map_btn_fullscreen_0", R.layout.include_map_btn_fullscreen);
      sKeys.put("layout/include_map_rewrite_clooection_0", R.layout.include_map_rewrite_clooection);
      sKeys.put("layout/include_map_send_locate_0", R.layout.include_map_send_locate);
      // The include_recyclerview tag resolves like any other layout. Whether one view or several
      // are then bound depends on which getDataBinder overload the caller uses.
      sKeys.put("layout/include_recyclerview_0", R.layout.include_recyclerview);
      sKeys.put("layout/include_track_record_0", R.layout.include_track_record);
      sKeys.put("layout/item_discovery_type_0", R.layout.item_discovery_type);
      sKeys.put("layout/item_emoji_list_0", R.layout.item_emoji_list);
      sKeys.put("layout/item_explore_child_type_0", R.layout.item_explore_child_type);
      sKeys.put("layout/item_explore_type_0", R.layout.item_explore_type);
      sKeys.put("layout/item_interest_type_item_0", R.layout.item_interest_type_item);
      sKeys.put("layout/item_marker_icon_item_0", R.layout.item_marker_icon_item);
      sKeys.put("layout/item_navi_paths_0", R.layout.item_navi_paths);
      sKeys.put("layout/pop_edit_history_map_0", R.layout.pop_edit_history_map);
      sKeys.put("layout/pop_edit_street_map_0", R.layout.pop_edit_street_map);
      sKeys.put("layout/pop_edit_user_map_0", R.layout.pop_edit_user_map);
      sKeys.put("layout/pop_interest_path_0", R.layout.pop_interest_path);
      sKeys.put("layout/pop_manage_loacte_collection_path_0", R.layout.pop_manage_loacte_collection_path);
      sKeys.put("layout/pop_manage_net_collection_path_0", R.layout.pop_manage_net_collection_path);
      sKeys.put("layout/pop_mapdata_0", R.layout.pop_mapdata);
      sKeys.put("layout/pop_mapdata_path_0", R.layout.pop_mapdata_path);
      sKeys.put("layout/pop_measure_path_0", R.layout.pop_measure_path);
      // Last of the 97 entries. Putting the same tag twice would keep only the later resource id,
      // so each key appears once.
      sKeys.put("layout/pop_sharemap_0", R.layout.pop_sharemap);
    }
  }
}
