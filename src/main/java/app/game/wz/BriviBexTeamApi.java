/*
 * Declares the team and team-battle requests as Retrofit methods. A caller fills a query map and,
 * for the POST calls, a RequestBody, then subscribes to the returned Observable, which is when the
 * request is sent. Paths have no leading slash, so they extend the base URL's path rather than
 * replacing it.
 */
package app.game.wz;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamDisbandBean;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamInviteUsersBean;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamResultBean;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamRivalPageBean;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for game teams, with paths resolved against the client's base URL. QueryMap
 * entries become query parameters, and a null key or value there makes Retrofit throw. Each call
 * returns a Observable wrapping HttpResponse.
 */
public interface BriviBexTeamApi {
    /**
     * Returns the same BriviBexTeamBean type as getTeamInfo, so a created team can be handled like
     * a fetched one.
     */
    @POST("api/auth/game/team/create")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamBean>> createTeam(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * Disband, quit and kick all share the BriviBexTeamDisbandBean response type.
     */
    @POST("api/auth/game/team/disband")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamDisbandBean>> disbandTeam(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * Leaving a team shares the disband response type.
     */
    @POST("api/auth/game/team/quit")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamDisbandBean>> quitTeam(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * Removing a member shares the disband response type as well.
     */
    @POST("api/auth/game/team/kick")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamDisbandBean>> kickTeamMember(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);


    /**
     * Sends an invitation; both invite calls answer with BriviBexTeamResultBean, not a team.
     */
    @POST("api/auth/game/team/invite")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamResultBean>> inviteToTeam(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * Answers an invitation received through inviteToTeam, with the same result type.
     */
    @POST("api/auth/game/team/invite/handle")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamResultBean>> handleTeamInvite(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * Starts a challenge between teams; challenge, handle, room and confirm all return
     * BriviBexTeamChallengeBean, so one parser serves the whole battle flow.
     */
    @POST("api/auth/game/team/battle/challenge")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamChallengeBean>> createBattleChallenge(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * Accepts or rejects a challenge created by createBattleChallenge.
     */
    @POST("api/auth/game/team/battle/challenge/handle")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamChallengeBean>> handleBattleChallenge(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * Fetches the battle room with a POST and a body, unlike the other lookups, which are GETs.
     */
    @POST("api/auth/game/team/battle/room")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamChallengeBean>> getBattleRoom(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);

    /**
     * GET calls take no body, so every parameter must go in the query map.
     */
    @GET("api/auth/game/team/info")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamBean>> getTeamInfo(@QueryMap @l_2 Map<String, Object> map);

    /**
     * Loads one page of rival teams; the paging keys travel in the query map.
     */
    @GET("api/auth/game/team/rival/page")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamRivalPageBean>> getRivalPage(@QueryMap @l_2 Map<String, Object> map);

    /**
     * Lists users who can be invited, for use before inviteToTeam.
     */
    @GET("api/auth/game/team/invite/users")
    @JvmSuppressWildcards
    @l_2
    public Observable<HttpResponse<BriviBexTeamInviteUsersBean>> getTeamInviteUsers(@QueryMap @l_2 Map<String, Object> map);

    /**
     * Interface methods are implicitly public, so leaving out the modifier here changes nothing.
     */
    @POST("api/auth/game/team/battle/confirm")
    @JvmSuppressWildcards
    @l_2
    Observable<HttpResponse<BriviBexTeamChallengeBean>> confirmBattle(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestbody);
}
