// Stand-in for Tencent IM (com.tencent.imsdk.v2): the parameters of a group member search (groups, keywords, which fields to match).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the user-ID match flag is kept here; the real class also has nickname, remark and name-card
 * flags.
 */
public class V2TIMGroupMemberSearchParam {
    List<String> groupIDList = new ArrayList<>();
    List<String> keywordList = new ArrayList<>();
    boolean searchMemberUserID = true;

    public V2TIMGroupMemberSearchParam() {
    }

    public List<String> getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(List<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public boolean isSearchMemberUserID() {
        return searchMemberUserID;
    }

    public void setSearchMemberUserID(boolean searchMemberUserID) {
        this.searchMemberUserID = searchMemberUserID;
    }
}
