// Stand-in for the NetEase IM SDK (nimlib, not served): one team (group chat) with its fields and members.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In this stub Team keeps its own member set, changed by addMember and removeMember, but in the
 * SDK Team is an interface and members are fetched through TeamService.
 */
public class Team {
    private final String id;
    private final TeamTypeEnum type;
    private final String creator;
    private final String extension;
    private final Map<TeamFieldEnum, Serializable> fields;
    private final Set<String> members = new LinkedHashSet<>();

    public Team(String id, TeamTypeEnum type, String creator, String extension, Map<TeamFieldEnum, Serializable> fields) {
        this.id = id;
        this.type = type;
        this.creator = creator;
        this.extension = extension;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getCreator() {
        return creator;
    }

    public String getExtension() {
        return extension;
    }

    public String getName() {
        return field(TeamFieldEnum.Name);
    }

    public String getIntroduce() {
        return field(TeamFieldEnum.Introduce);
    }

    public String getAnnouncement() {
        return field(TeamFieldEnum.Announcement);
    }

    public String getIcon() {
        return field(TeamFieldEnum.ICON);
    }

    public VerifyTypeEnum getVerifyType() {
        Object v = fields.get(TeamFieldEnum.VerifyType);
        return v instanceof VerifyTypeEnum ? (VerifyTypeEnum) v : VerifyTypeEnum.Apply;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public int getMemberCount() {
        return members.size();
    }

    public boolean isMember(String account) {
        return members.contains(account);
    }

    public void addMember(String account) {
        members.add(account);
    }

    public boolean removeMember(String account) {
        return members.remove(account);
    }

    private String field(TeamFieldEnum key) {
        Object v = fields.get(key);
        return v == null ? null : v.toString();
    }
}
