// Stand-in for the NetEase IM SDK (nimlib, not served): teams (group chats) kept in memory. A new
// team gets a new id; its creator is the logged-in account and it holds the invited members.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamService {
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private long nextId = 1000;

    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        String creator = NIMClient.getService(AuthService.class).getLoginAccount();
        // Ids come from a per-instance counter starting at 1000 in this stub, while the real SDK
        // has the server assign each new team's id.
        String id = String.valueOf(nextId++);
        Team team = new Team(id, type, creator, postscript,
                fields == null ? new HashMap<TeamFieldEnum, Serializable>() : new HashMap<>(fields));
        if (creator != null) {
            team.addMember(creator);
        }
        if (members != null) {
            for (String account : members) {
                team.addMember(account);
            }
        }
        teams.put(id, team);
        return LocalFuture.success(new CreateTeamResult(team));
    }

    /** The team with this id, or null. */
    public Team queryTeamBlock(String teamId) {
        return teamId == null ? null : teams.get(teamId);
    }

    public List<Team> queryTeamList() {
        return new ArrayList<>(teams.values());
    }

    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        Team team = queryTeamBlock(teamId);
        if (team == null) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        for (String account : accounts) {
            team.addMember(account);
        }
        return LocalFuture.success(team.getMembers());
    }

    /** The logged-in account leaves the team. */
    public InvocationFuture<Void> quitTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        String me = NIMClient.getService(AuthService.class).getLoginAccount();
        if (team == null || !team.removeMember(me)) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        return LocalFuture.success(null);
    }
}
