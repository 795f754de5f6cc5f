/*
 * Turns calls to the remote service behind BASE_URL into typed Java methods. Each public method
 * copies fields from its request object into a map of strings. The inherited getUrl pairs that map
 * with one of the static URL templates, and getData fetches the reply; the two save calls send the
 * map with getDataPost instead. flexjson then turns the JSON text into a response object, and
 * setPayload stores the raw text on it, so callers get both the parsed fields and the original
 * reply. All templates share one base address, read from a system property when the class loads;
 * static helpers build image addresses without an instance.
 */
package com.evnezo.utility;

import com.evnezo.constants.LoggerCode;
import com.evnezo.domain.request.AcceptRequestRequest;
import com.evnezo.domain.request.AddFriendRequest;
import com.evnezo.domain.request.AddRandomGameRequest;
import com.evnezo.domain.request.CancelGameInviteRequest;
import com.evnezo.domain.request.CheckUserRequest;
import com.evnezo.domain.request.CreateGameBySettingRequest;
import com.evnezo.domain.request.FbLoginRequest;
import com.evnezo.domain.request.GameInviteRequest;
import com.evnezo.domain.request.GetAvatarsRequest;
import com.evnezo.domain.request.GetBetRankingRequest;
import com.evnezo.domain.request.GetBetTournamentRequest;
import com.evnezo.domain.request.GetBetTournamentUserRequest;
import com.evnezo.domain.request.GetBetTournamentUsersRequest;
import com.evnezo.domain.request.GetBetUserRequest;
import com.evnezo.domain.request.GetCompetitionsRequest;
import com.evnezo.domain.request.GetFriendsRequest;
import com.evnezo.domain.request.GetGameRequest;
import com.evnezo.domain.request.GetGameRequestSendedRequest;
import com.evnezo.domain.request.GetGamesRequest;
import com.evnezo.domain.request.GetMatchStatsRequest;
import com.evnezo.domain.request.GetMatchesBySettingRequest;
import com.evnezo.domain.request.GetNextRequestRequest;
import com.evnezo.domain.request.GetProfileRequest;
import com.evnezo.domain.request.GetTournamentsRequest;
import com.evnezo.domain.request.LoginRequest;
import com.evnezo.domain.request.RegisterRequest;
import com.evnezo.domain.request.RejectRequestRequest;
import com.evnezo.domain.request.RemoveFriendRequest;
import com.evnezo.domain.request.SaveBetTournamentDataRoundRequest;
import com.evnezo.domain.request.SaveDataRoundRequest;
import com.evnezo.domain.request.SearchUsersRequest;
import com.evnezo.domain.request.UpdateBetProfileRequest;
import com.evnezo.domain.request.UpdateProfileRequest;
import com.evnezo.domain.response.AddFriendResponse;
import com.evnezo.domain.response.CancelGameInviteResponse;
import com.evnezo.domain.response.CheckUserResponse;
import com.evnezo.domain.response.CreateGameBySettingResponse;
import com.evnezo.domain.response.GameInviteResponse;
import com.evnezo.domain.response.GenericResponse;
import com.evnezo.domain.response.GetProfileResponse;
import com.evnezo.domain.response.RegisterResponse;
import com.evnezo.domain.response.RemoveFriendResponse;
import com.evnezo.domain.response.UpdateBetProfileResponse;
import com.evnezo.domain.response.UpdateProfileResponse;
import com.evnezo.domain.response.getavatars.GetAvatarsResponse;
import com.evnezo.domain.response.getbetranking.GetBetRankingResponse;
import com.evnezo.domain.response.getbettournament.GetBetTournamentResponse;
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentUserResponse;
import com.evnezo.domain.response.getbettournamentusers.GetBetTournamentUsersResponse;
import com.evnezo.domain.response.getbetuser.GetBetUserResponse;
import com.evnezo.domain.response.getcompetitions.GetCompetitionsResponse;
import com.evnezo.domain.response.getfriends.GetFriendsResponse;
import com.evnezo.domain.response.getgame.GetGameResponse;
import com.evnezo.domain.response.getgamerequestsended.GetGameRequestSendedResponse;
import com.evnezo.domain.response.getgames.GetGamesResponse;
import com.evnezo.domain.response.getmatchesbysetting.GetMatchesBySettingResponse;
import com.evnezo.domain.response.getmatchstats.GetMatchStatsResponse;
import com.evnezo.domain.response.getnextrequest.GetNextRequestResponse;
import com.evnezo.domain.response.gettournaments.GetTournamentsResponse;
import com.evnezo.domain.response.login.LoginResponse;
import com.evnezo.domain.response.searchusers.SearchUsersResponse;

import flexjson.JSONDeserializer;

import java.util.HashMap;
import java.util.Random;

import org.fensatia.lslibrary.JsonHttpClient;

/**
 * Adds no instance fields of its own, and every method builds its request from scratch. So methods
 * can be called in any order and from fresh instances; the only shared state is the static
 * templates and whatever JsonHttpClient keeps.
 */
public class BetterUtility extends JsonHttpClient {

	/**
	 * Hands the logging tag and the logEnabled flag to JsonHttpClient. logEnabled is declared
	 * further down, but as a static compile-time constant it is already set when any constructor
	 * runs, so reading it in the super call is legal.
	 */
	public BetterUtility() {

		super(LoggerCode.TAG, logEnabled);
	}

	// The service's address; the system property "versus.url" points runs and tests elsewhere.
	private final static String BASE_URL = System.getProperty("versus.url",
			"http://www.versus-service.example/ws/versus.php?");

	/**
	 * Each template is BASE_URL, which ends in "?", followed by method=<name> and key=[key] pairs.
	 * The bracketed names match the map keys the calling method fills; for example, [username]
	 * pairs with params.put("username", ...). BASE_URL must stay declared above these fields:
	 * System.getProperty makes it a non-constant, so a forward reference would not compile. The
	 * property is read once at class load, so setting it later changes nothing.
	 */
	private final static String LOGIN_URL = BASE_URL
			+ "method=login&username=[username]&password=[password]&appId=[appId]&device=[device]&lang=[lang]";

	/**
	 * Carries the Facebook identity fields together with the same appId, device and lang keys the
	 * plain login template uses; fbLogin fills every bracketed name here from FbLoginRequest.
	 */
	private final static String FB_LOGIN_URL = BASE_URL
			+ "method=fbLogin&email=[email]&facebookId=[facebookId]&username=[username]&firstname=[firstname]"
			+ "&surname=[surname]&appId=[appId]&device=[device]&lang=[lang]";

	/**
	 * Token-based templates like this one expect the caller to supply a token in the request
	 * object; nothing in this class creates or stores one.
	 */
	private final static String GET_PROFILE_URL = BASE_URL
			+ "method=getProfile&token=[token]&appId=[appId]";

	private final static String REGISTER_URL = BASE_URL
			+ "method=register&username=[username]&password=[password]&email=[email]&nickname=[nickname]&appId=[appId]";

	/**
	 * finished and pagNum are sent as text; getGames turns pagNum into a string before it goes
	 * into the map.
	 */
	private final static String GET_GAMES_URL = BASE_URL
			+ "method=getGames&token=[token]&appId=[appId]&finished=[finished]&pagNum=[pagNum]";

	private final static String GET_GAME_URL = BASE_URL
			+ "method=getGame&token=[token]&appId=[appId]&gameId=[gameId]";

	private final static String SEARCH_USERS_URL = BASE_URL
			+ "method=searchUsers&text=[text]&token=[token]&appId=[appId]";

	private final static String ADD_FRIEND_URL = BASE_URL
			+ "method=addFriend&userId2=[userId2]&token=[token]&appId=[appId]";

	private final static String REMOVE_FRIEND_URL = BASE_URL
			+ "method=removeFriend&userId2=[userId2]&token=[token]&appId=[appId]";

	/**
	 * random and numMatches are filled from request values rendered as text by gameInvite, while
	 * competitionId is passed through as a string.
	 */
	private final static String GAME_INVITE_URL = BASE_URL
			+ "method=gameInvite&userId2=[userId2]&token=[token]&appId=[appId]&random=[random]&competitionId=[competitionId]&numMatches=[numMatches]";

	private final static String ADD_RANDOM_GAME_URL = BASE_URL
			+ "method=addRandomGame&token=[token]&appId=[appId]";

	private final static String GET_NEXT_REQUEST_URL = BASE_URL
			+ "method=getNextRequest&token=[token]&appId=[appId]";

	private final static String GET_FRIENDS_URL = BASE_URL
			+ "method=getFriends&appId=[appId]&token=[token]";

	private final static String ACCEPT_REQUEST_URL = BASE_URL
			+ "method=acceptRequest&appId=[appId]&type=[type]&userId2=[userId2]&token=[token]";

	private final static String REJECT_REQUEST_URL = BASE_URL
			+ "method=rejectRequest&appId=[appId]&type=[type]&userId2=[userId2]&token=[token]";

	/**
	 * Holds only the method name, with no placeholders, because saveDataRound sends its fields,
	 * including the round JSON, as the map given to getDataPost rather than inside the address.
	 */
	private final static String SAVE_DATA_ROUND_URL = BASE_URL
			+ "method=saveDataRound";

	/**
	 * Like SAVE_DATA_ROUND_URL, carries no placeholders; saveBetTournamentDataRound posts appId,
	 * token, tournamentId and dataRound as a map.
	 */
	private final static String SAVE_BET_TOURNAMENT_DATA_ROUND_URL = BASE_URL
			+ "method=saveBetTournamentDataRound";

	private final static String GET_COMPETITIONS_URL = BASE_URL
			+ "method=getCompetitions&appId=[appId]";

	private final static String GET_AVATARS_URL = BASE_URL
			+ "method=getAvatars&appId=[appId]";

	private final static String UPDATE_PROFILE_URL = BASE_URL
			+ "method=updateProfile&appId=[appId]&avatarId=[avatarId]&nickname=[nickname]&token=[token]";

	/**
	 * The only template with neither appId nor token, so checkUser needs just the email and
	 * facebookId fields of its request.
	 */
	private final static String CHECK_USER_URL = BASE_URL
			+ "method=checkUser&email=[email]&facebookId=[facebookId]";

	/**
	 * type, item4Pag and pagNum are all rendered to text by getBetRanking before substitution, so
	 * numeric request values arrive here as digits.
	 */
	private final static String GET_BET_RANKING_URL = BASE_URL
			+ "method=getBetRanking&appId=[appId]&token=[token]&type=[type]&item4Pag=[item4Pag]&pagNum=[pagNum]";

	private final static String GET_BET_USER_URL = BASE_URL
			+ "method=getBetUser&appId=[appId]&token=[token]&userId=[userId]";

	private final static String GET_BET_TOURNAMENT_URL = BASE_URL
			+ "method=getBetTournament&token=[token]&appId=[appId]&tournamentId=[tournamentId]";

	private final static String GET_BET_TOURNAMENT_USERS_URL = BASE_URL
			+ "method=getBetTournamentUsers&token=[token]&appId=[appId]&tournamentId=[tournamentId]";

	private final static String GET_BET_TOURNAMENT_USER_URL = BASE_URL
			+ "method=getBetTournamentUser&token=[token]&appId=[appId]&tournamentId=[tournamentId]"
			+ "&userId=[userId]";

	private final static String GET_GAME_REQUEST_SENDED_URL = BASE_URL
			+ "method=getGameRequestSended&appId=[appId]&token=[token]";

	/**
	 * Split over three string pieces but still one address; from and to go in unchanged as strings
	 * from the request.
	 */
	private final static String GET_MATCHES_BY_SETTING_URL = BASE_URL
			+ "method=getMatchesBySetting&token=[token]&appId=[appId]"
			+ "&random=[random]&competitionId=[competitionId]"
			+ "&from=[from]&to=[to]&numMatches=[numMatches]";

	private final static String CREATE_GAME_BY_SETTING_URL = BASE_URL
			+ "method=createGameBySetting&token=[token]&appId=[appId]&userId2=[userId2]&matches=[matches]";

	private final static String CANCEL_GAME_INVITE_URL = BASE_URL
			+ "method=cancelGameInvite&token=[token]&appId=[appId]&gameInviteId=[gameInviteId]";

	private final static String UPDATE_BET_PROFILE_URL = BASE_URL
			+ "method=updateBetProfile&appId=[appId]&avatarId=[avatarId]&token=[token]";

	private final static String GET_MATCH_STATS_URL = BASE_URL
			+ "method=getMatchStats&token=[token]&appId=[appId]&competitionId=[competitionId]";

	private final static String GET_TOURNAMENTS_URL = BASE_URL
			+ "method=getTournaments&token=[token]&appId=[appId]&completed=[completed]";

	/**
	 * Used by the static getImageUrl with a fixed appId; the rand parameter for uncached addresses
	 * is appended after substitution, so it has no placeholder here.
	 */
	private final static String GET_IMAGE_URL = BASE_URL
			+ "method=getImageUrl&id=[id]&appId=[appId]&type=[type]";

	/**
	 * Same service method as GET_IMAGE_URL plus a symbol placeholder, filled by getBetImageUrl.
	 */
	private final static String GET_BET_IMAGE_URL = BASE_URL
			+ "method=getImageUrl&id=[id]&appId=[appId]&type=[type]&symbol=[symbol]";

	/**
	 * The IMAGE_TYPE_ values are meant as the type argument of getImageUrl and getBetImageUrl, and
	 * end up in the address's type parameter unchanged.
	 */
	public final static String IMAGE_TYPE_USER = "user";
	
	public final static String IMAGE_TYPE_AVATAR = "avatar";
	
	public final static String IMAGE_TYPE_BET_AVATAR = "bet_avatar";
	
	public final static String IMAGE_TYPE_BET_AVATAR_BY_USER = "bet_avatar_by_user";
	
	public final static String IMAGE_TYPE_COMPETITION = "competition";
	
	public final static String IMAGE_TYPE_TOURNAMENT = "tournament";
	
	public final static String IMAGE_TYPE_TEAM = "team";

	/**
	 * Passed to JsonHttpClient by the constructor; being a constant false, every instance is
	 * created with the same setting.
	 */
	private static final boolean logEnabled = false;

	/**
	 * Overrides the superclass hook with canned JSON replies chosen by a substring of the URL.
	 * Only two method names are recognised, getTornei and getProssimePartiteDaGiocare, and neither
	 * appears in any template of this class.
	 */
	@Override
	public String getDataTest(String url) {

		// Stays the empty string when the URL matches neither name, and that is what the method
		// returns.
		String data = "";

		// contains matches anywhere in the address, so a URL whose parameter values merely include
		// getTornei would also get this reply.
		if (url.contains("getTornei")) {

			// The reply has the same outer shape as the second one: a data array of objects whose
			// fields are all strings, a status string, and null errorCode and errorDescription.
			data = "{"
					+ "  \"data\": [ " +
					"{ \"idTorneo\": \"33\", \"idMacrotorneo\": \"10\", \"idTipoTorneo\": \"2\", \"nome\": \"BIG LEAGUE 1\", "
					+ "\"attivo\": \"S\", \"tipoTorneo\": \"Calcio a 6\", \"numTitolari\": \"6\", \"macrotorneo\": \"Big League\" }, "
					+ "{ \"idTorneo\": \"35\", \"idMacrotorneo\": \"10\", \"idTipoTorneo\": \"2\", \"nome\": \"BIG LEAGUE 1 CUP\", "
					+ "\"attivo\": \"S\", \"tipoTorneo\": \"Calcio a 6\", \"numTitolari\": \"6\", \"macrotorneo\": \"Big League\" }, "
					+ "{ \"idTorneo\": \"32\", \"idMacrotorneo\": \"7\", \"idTipoTorneo\": \"1\", \"nome\": \"FLANNERY BEER CUP 3\", "
					+ "\"attivo\": \"S\", \"tipoTorneo\": \"Calcio a 5\", \"numTitolari\": \"5\", \"macrotorneo\": \"FLANNERY 5 VS 5\" }, "
					+ "{ \"idTorneo\": \"31\", \"idMacrotorneo\": \"1\", \"idTipoTorneo\": \"2\", \"nome\": \"NO LIMITS 13\", "
					+ "\"attivo\": \"S\", \"tipoTorneo\": \"Calcio a 6\", \"numTitolari\": \"6\", \"macrotorneo\": \"NO LIMITS\" }, "
					+ "{ \"idTorneo\": \"34\", \"idMacrotorneo\": \"1\", \"idTipoTorneo\": \"1\", \"nome\": \"NO LIMITS 13 CUP\", "
					+ "\"attivo\": \"S\", \"tipoTorneo\": \"Calcio a 5\", \"numTitolari\": \"5\", \"macrotorneo\": \"NO LIMITS\" } ], "
					+ "\"status\": \"1\", \"errorCode\": null, \"errorDescription\": null "
					+ " }";
		} else if (url.contains("getProssimePartiteDaGiocare")) {

			// Each element describes one fixture with ids, a date string and two image addresses,
			// all as strings, inside the same outer data/status/error layout as the first reply.
			data = "{"
					+ "  \"data\": [ "
					+ "{ \"nomeTrasferta\": \"Real Cimarosa\", \"nomeCasa\": \"CNF Oro Club\", \"idPartita\": \"4182\", \"idTorneo\": \"32\", \"giornata\": \"10\", \"data\": \"20/05/2013 21:00\", \"idCasa\": \"458\", \"idTrasferta\": \"449\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/458.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/449.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Happy Silly\", \"nomeCasa\": \"Big Pit 2001\", \"idPartita\": \"4164\", \"idTorneo\": \"32\", \"giornata\": \"10\", \"data\": \"20/05/2013 22:00\", \"idCasa\": \"452\", \"idTrasferta\": \"450\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/452.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/450.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"FC Nis\", \"nomeCasa\": \"Marcellona\", \"idPartita\": \"4199\", \"idTorneo\": \"32\", \"giornata\": \"10\", \"data\": \"20/05/2013 22:00\", \"idCasa\": \"451\", \"idTrasferta\": \"448\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/451.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/448.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Milan\", \"nomeCasa\": \"Inter\", \"idPartita\": \"4361\", \"idTorneo\": \"35\", \"giornata\": \"2\", \"data\": \"20/05/2013 22:00\", \"idCasa\": \"510\", \"idTrasferta\": \"512\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/510.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/512.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Cuori Di Mamma\", \"nomeCasa\": \"Ass e Mazz\", \"idPartita\": \"4153\", \"idTorneo\": \"32\", \"giornata\": \"10\", \"data\": \"20/05/2013 23:00\", \"idCasa\": \"456\", \"idTrasferta\": \"453\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/456.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/453.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Real Napoli \", \"nomeCasa\": \"Foreskin\", \"idPartita\": \"4194\", \"idTorneo\": \"32\", \"giornata\": \"10\", \"data\": \"20/05/2013 23:00\", \"idCasa\": \"457\", \"idTrasferta\": \"454\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/457.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/454.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Genoa\", \"nomeCasa\": \"Roma\", \"idPartita\": \"4362\", \"idTorneo\": \"35\", \"giornata\": \"2\", \"data\": \"20/05/2013 23:00\", \"idCasa\": \"516\", \"idTrasferta\": \"509\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/516.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/509.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Tigres\", \"nomeCasa\": \"Boca Juniors\", \"idPartita\": \"4247\", \"idTorneo\": \"31\", \"giornata\": \"9\", \"data\": \"22/05/2013 20:15\", \"idCasa\": \"468\", \"idTrasferta\": \"469\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/468.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/469.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Valencia\", \"nomeCasa\": \"Poggibonsi\", \"idPartita\": \"4266\", \"idTorneo\": \"31\", \"giornata\": \"9\", \"data\": \"22/05/2013 21:00\", \"idCasa\": \"474\", \"idTrasferta\": \"471\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/474.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/471.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Santos\", \"nomeCasa\": \"Real Madrid\", \"idPartita\": \"4271\", \"idTorneo\": \"31\", \"giornata\": \"9\", \"data\": \"22/05/2013 22:00\", \"idCasa\": \"476\", \"idTrasferta\": \"475\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/476.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/475.jpg\" }, "
					+ "{ \"nomeTrasferta\": \"Porto\", \"nomeCasa\": \"Napoli\", \"idPartita\": \"4257\", \"idTorneo\": \"31\", \"giornata\": \"9\", \"data\": \"22/05/2013 23:00\", \"idCasa\": \"470\", \"idTrasferta\": \"473\", \"imgCasa\": \"http://www.football-league.example/images/squadre/loghi/470.jpg\", \"imgTrasferta\": \"http://www.football-league.example/images/squadre/loghi/473.jpg\" } ], "
					+ "\"status\": \"1\", \"errorCode\": null, \"errorDescription\": null "
					+ " }";

		}

		// For example, any address built from LOGIN_URL contains neither name, so this returns "".
		return data;
	}

	/**
	 * 
	 * @param username
	 * @param password
	 * @param appId
	 * @param device
	 * @param lang
	 * @return LoginResponse
	 */
	public LoginResponse login(LoginRequest oRequest) {

		// Every key put here names a placeholder in LOGIN_URL; a key missing from the map leaves
		// its [name] without a value from this method.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("username", oRequest.getUsername());
		params.put("password", oRequest.getPassword());
		params.put("device", oRequest.getDevice());
		params.put("lang", oRequest.getLang());
		// Builds the address first, then fetches it; the fetched text is both the deserializer's
		// input and the payload kept later.
		String data = getData(getUrl(params, LOGIN_URL));
		JSONDeserializer<LoginResponse> deserializer = new JSONDeserializer<LoginResponse>();
		// Starting from null lets a failed parse fall through to the null check below instead of
		// aborting the method.
		LoginResponse oResponse = null;
		// deserializza come oggetto LoginResponse
		try {
			// Unlike most methods here, a parse failure is caught: the stack trace is printed and
			// login returns null, so callers must test the result before using it.
			oResponse = deserializer.deserialize(data, LoginResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (oResponse != null) {
			// The raw JSON is attached only to a parsed response; the method never creates a
			// response just to hold the text.
			oResponse.setPayload(data);
		}
		return oResponse;
	}

	/**
	 * 
	 * @param username
	 * @param facebookId
	 * @param email
	 * @param firstname
	 * @param surname
	 * @param appId
	 * @param device
	 * @param lang
	 * @return LoginResponse
	 */
	public LoginResponse fbLogin(FbLoginRequest oRequest) {

		// Builds the map for FB_LOGIN_URL from the request's identity, device and language fields.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("username", oRequest.getUsername());
		params.put("email", oRequest.getEmail());
		params.put("facebookId", oRequest.getFacebookId());
		params.put("firstname", oRequest.getFirstname());
		params.put("surname", oRequest.getSurname());
		params.put("username", oRequest.getUsername());
		params.put("device", oRequest.getDevice());
		params.put("lang", oRequest.getLang());
		String data = getData(getUrl(params, FB_LOGIN_URL));
		JSONDeserializer<LoginResponse> deserializer = new JSONDeserializer<LoginResponse>();
		// Parse exceptions are not caught here, so they reach the caller, and the payload line
		// below runs only on a parse that returned.
		LoginResponse oResponse = deserializer
				.deserialize(data, LoginResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param appId
	 * @return GetProfileResponse
	 */
	public GetProfileResponse getProfile(GetProfileRequest oRequest) {

		// The same steps as every method that follows: a string map from the request, getUrl with
		// this method's template, getData, a flexjson parse into the named class, then setPayload
		// with the raw text.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, GET_PROFILE_URL));
		JSONDeserializer<GetProfileResponse> deserializer = new JSONDeserializer<GetProfileResponse>();
		GetProfileResponse oResponse = deserializer.deserialize(data,
				GetProfileResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param username
	 * @param password
	 * @param nickname
	 * @param email
	 * @return RegisterResponse
	 */
	public RegisterResponse register(RegisterRequest oRequest) {

		// password and email go into the map, and so into the address getUrl builds, just like the
		// other fields.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("username", oRequest.getUsername());
		params.put("password", oRequest.getPassword());
		params.put("nickname", oRequest.getNickname());
		params.put("email", oRequest.getEmail());
		String data = getData(getUrl(params, REGISTER_URL));
		JSONDeserializer<RegisterResponse> deserializer = new JSONDeserializer<RegisterResponse>();
		RegisterResponse oResponse = deserializer.deserialize(data,
				RegisterResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param appId
	 * @param finished
	 * @param pagNum
	 * @return GetGamesResponse
	 */
	public GetGamesResponse getGames(GetGamesRequest oRequest) {

		// Fills the four placeholders of GET_GAMES_URL; finished is used as a string as it stands.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("finished", oRequest.getFinished());
		// Concatenating with "" turns whatever getPagNum returns into text, so page 2 is sent as
		// "2".
		params.put("pagNum", oRequest.getPagNum() + "");
		// The address is kept in a local before fetching, so it can be inspected separately from
		// the call.
		String url = getUrl(params, GET_GAMES_URL);
		
		// runs the query
		String data = getData(url);
		JSONDeserializer<GetGamesResponse> deserializer = new JSONDeserializer<GetGamesResponse>();
		// Follows the same catch-and-return-null pattern as login: a bad reply yields null instead
		// of an exception.
		GetGamesResponse oResponse = null;
		// deserializza come oggetto GetGamesResponse
		try {
			oResponse = deserializer.deserialize(data,
					GetGamesResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Mirrors login: the payload is set only when parsing produced an object.
		if (oResponse != null) {
			oResponse.setPayload(data);
		}
		return oResponse;		 
	}

	/**
	 * 
	 * @param token
	 * @param appId
	 * @param gameId
	 * @return GetGameResponse
	 */
	public GetGameResponse getGame(GetGameRequest oRequest) {

		// gameId identifies the single game to fetch; token and appId are sent as in the other
		// calls.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("gameId", oRequest.getGameId());
		String url = getUrl(params, GET_GAME_URL);
		
		String data = getData(url);
		JSONDeserializer<GetGameResponse> deserializer = new JSONDeserializer<GetGameResponse>();
		// This overload and the one below share a name but differ in parameter type, so the
		// request class decides which service method is called.
		GetGameResponse oResponse = deserializer.deserialize(data,
				GetGameResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param appId
	 * @return GetNextRequestResponse
	 */
	public GetNextRequestResponse getGame(GetNextRequestRequest oRequest) {

		// Chosen when getGame receives a GetNextRequestRequest: it sends GET_NEXT_REQUEST_URL and
		// returns a GetNextRequestResponse, the same request getNextRequest builds.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, GET_NEXT_REQUEST_URL));
		JSONDeserializer<GetNextRequestResponse> deserializer = new JSONDeserializer<GetNextRequestResponse>();
		GetNextRequestResponse oResponse = deserializer.deserialize(data,
				GetNextRequestResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param text
	 * @param appId
	 * @return
	 */
	public SearchUsersResponse searchUsers(SearchUsersRequest oRequest) {

		// text is placed into the address as the request gives it, alongside the token and appId.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("text", oRequest.getText());
		String data = getData(getUrl(params, SEARCH_USERS_URL));
		JSONDeserializer<SearchUsersResponse> deserializer = new JSONDeserializer<SearchUsersResponse>();
		SearchUsersResponse oResponse = deserializer.deserialize(data,
				SearchUsersResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param userId2
	 * @param appId
	 * @return
	 */
	public AddFriendResponse addFriend(AddFriendRequest oRequest) {

		// userId2 names the other user; addFriend and removeFriend build identical maps and differ
		// only in the template.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("userId2", oRequest.getUserId2());
		String data = getData(getUrl(params, ADD_FRIEND_URL));
		JSONDeserializer<AddFriendResponse> deserializer = new JSONDeserializer<AddFriendResponse>();
		AddFriendResponse oResponse = deserializer.deserialize(data,
				AddFriendResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param userId2
	 * @param appId
	 * @return
	 */
	public RemoveFriendResponse removeFriend(RemoveFriendRequest oRequest) {

		// Same map as addFriend, sent to REMOVE_FRIEND_URL and parsed as RemoveFriendResponse.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("userId2", oRequest.getUserId2());
		String data = getData(getUrl(params, REMOVE_FRIEND_URL));
		JSONDeserializer<RemoveFriendResponse> deserializer = new JSONDeserializer<RemoveFriendResponse>();
		RemoveFriendResponse oResponse = deserializer.deserialize(data,
				RemoveFriendResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param userId2
	 * @param random
	 * @param competitionId
	 * @param numMatches
	 * @param appId
	 * @return
	 */
	public GameInviteResponse gameInvite(GameInviteRequest oRequest) {

		// random and numMatches go through string concatenation, so a numMatches of 5 becomes "5";
		// competitionId and userId2 are already strings.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("userId2", oRequest.getUserId2());
		params.put("random", oRequest.getRandom() + "");
		params.put("competitionId", oRequest.getCompetitionId());
		params.put("numMatches", oRequest.getNumMatches() + "");
		String data = getData(getUrl(params, GAME_INVITE_URL));
		JSONDeserializer<GameInviteResponse> deserializer = new JSONDeserializer<GameInviteResponse>();
		GameInviteResponse oResponse = deserializer.deserialize(data,
				GameInviteResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param appId
	 * @return
	 */
	public GenericResponse addRandomGame(AddRandomGameRequest oRequest) {

		// Only appId and token are sent; the reply is parsed as the shared GenericResponse type.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, ADD_RANDOM_GAME_URL));
		JSONDeserializer<GenericResponse> deserializer = new JSONDeserializer<GenericResponse>();
		GenericResponse oResponse = deserializer.deserialize(data,
				GenericResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param token
	 * @param appId
	 * @return
	 */
	public GetNextRequestResponse getNextRequest(GetNextRequestRequest oRequest) {

		// Same map and template as the getGame overload above; the two differ only in their method
		// name.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, GET_NEXT_REQUEST_URL));
		JSONDeserializer<GetNextRequestResponse> deserializer = new JSONDeserializer<GetNextRequestResponse>();
		GetNextRequestResponse oResponse = deserializer.deserialize(
				data, GetNextRequestResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @return
	 */
	public GetFriendsResponse getFriends(GetFriendsRequest oRequest) {

		// Only appId and token are needed, and the friend list comes back in GetFriendsResponse.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, GET_FRIENDS_URL));
		JSONDeserializer<GetFriendsResponse> deserializer = new JSONDeserializer<GetFriendsResponse>();
		GetFriendsResponse oResponse = deserializer.deserialize(data,
				GetFriendsResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param userId2
	 * @param type
	 * @param token
	 * @return
	 */
	public GenericResponse acceptRequest(AcceptRequestRequest oRequest) {

		// acceptRequest and rejectRequest fill the same four keys, type, userId2, token and appId,
		// and differ only in the template.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("userId2", oRequest.getUserId2());
		params.put("type", oRequest.getType());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, ACCEPT_REQUEST_URL));
		JSONDeserializer<GenericResponse> deserializer = new JSONDeserializer<GenericResponse>();
		GenericResponse oResponse = deserializer.deserialize(data,
				GenericResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param userId2
	 * @param type
	 * @param token
	 * @return
	 */
	public GenericResponse rejectRequest(RejectRequestRequest oRequest) {

		// Same map as acceptRequest, sent to REJECT_REQUEST_URL.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("userId2", oRequest.getUserId2());
		params.put("type", oRequest.getType());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, REJECT_REQUEST_URL));
		JSONDeserializer<GenericResponse> deserializer = new JSONDeserializer<GenericResponse>();
		GenericResponse oResponse = deserializer.deserialize(data,
				GenericResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param gameId
	 * @param dataRound
	 * @param manche
	 * @return
	 */
	public GenericResponse saveDataRound(SaveDataRoundRequest oRequest) {

		// Uses the round data in its JSON form, getDataRoundJson, not an object, because the map
		// holds only strings.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("gameId", oRequest.getGameId());
		params.put("dataRound", oRequest.getDataRoundJson());
		params.put("manche", oRequest.getManche());
		// Posts the map to a bare address instead of building one with getUrl, since
		// SAVE_DATA_ROUND_URL has no placeholders to fill.
		String data = getDataPost(SAVE_DATA_ROUND_URL, params);
		JSONDeserializer<GenericResponse> deserializer = new JSONDeserializer<GenericResponse>();
		GenericResponse oResponse = deserializer.deserialize(data,
				GenericResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * Needs only appId; no token is sent, so it can run before any login.
	 */
	public GetCompetitionsResponse getCompetitions(
			GetCompetitionsRequest oRequest) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		String data = getData(getUrl(params, GET_COMPETITIONS_URL));
		JSONDeserializer<GetCompetitionsResponse> deserializer = new JSONDeserializer<GetCompetitionsResponse>();
		GetCompetitionsResponse oResponse = deserializer.deserialize(data,
				GetCompetitionsResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @return
	 */
	public GetAvatarsResponse getAvatars(GetAvatarsRequest oRequest) {

		// Like getCompetitions, sends only appId.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		String data = getData(getUrl(params, GET_AVATARS_URL));
		JSONDeserializer<GetAvatarsResponse> deserializer = new JSONDeserializer<GetAvatarsResponse>();
		GetAvatarsResponse oResponse = deserializer.deserialize(data,
				GetAvatarsResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param avatarId
	 * @param nickname
	 * @param token
	 * @return
	 */
	public UpdateProfileResponse updateProfile(UpdateProfileRequest oRequest) {

		// Builds the map for UPDATE_PROFILE_URL; avatarId and nickname may each be absent from the
		// request.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		// A null avatarId is replaced by "", so the map never holds null for this key and the
		// placeholder is still given a value.
		if (oRequest.getAvatarId() != null)
			params.put("avatarId", oRequest.getAvatarId());
		else
			params.put("avatarId", "");

		// Same rule for nickname: null becomes "", so both optional fields are always present in
		// the map.
		if (oRequest.getNickname() != null)
			params.put("nickname", oRequest.getNickname());
		else
			params.put("nickname", "");

		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, UPDATE_PROFILE_URL));
		JSONDeserializer<UpdateProfileResponse> deserializer = new JSONDeserializer<UpdateProfileResponse>();
		UpdateProfileResponse oResponse = deserializer.deserialize(data,
				UpdateProfileResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param avatarId
	 * @param token
	 * @return
	 */
	public UpdateBetProfileResponse updateBetProfile(
			UpdateBetProfileRequest oRequest) {

		// Unlike updateProfile, avatarId is passed without a null check, whatever the request
		// holds.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("avatarId", oRequest.getAvatarId());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, UPDATE_BET_PROFILE_URL));
		JSONDeserializer<UpdateBetProfileResponse> deserializer = new JSONDeserializer<UpdateBetProfileResponse>();
		UpdateBetProfileResponse oResponse = deserializer.deserialize(data,
				UpdateBetProfileResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param email
	 * @param facebookId
	 * @return
	 */
	public CheckUserResponse checkUser(CheckUserRequest oRequest) {

		// Sends no appId or token, matching CHECK_USER_URL, which has neither placeholder.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("email", oRequest.getEmail());
		params.put("facebookId", oRequest.getFacebookId());
		String data = getData(getUrl(params, CHECK_USER_URL));
		JSONDeserializer<CheckUserResponse> deserializer = new JSONDeserializer<CheckUserResponse>();
		CheckUserResponse oResponse = deserializer.deserialize(data,
				CheckUserResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param type
	 * @param item4Pag
	 * @param pagNum
	 * @return
	 */
	public GetBetRankingResponse getBetRanking(GetBetRankingRequest oRequest) {

		// All three paging and type values are rendered to text; for example, item4Pag 20 and
		// pagNum 1 are sent as "20" and "1".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("type", oRequest.getType() + "");
		params.put("item4Pag", oRequest.getItem4Pag() + "");
		params.put("pagNum", oRequest.getPagNum() + "");
		String data = getData(getUrl(params, GET_BET_RANKING_URL));
		JSONDeserializer<GetBetRankingResponse> deserializer = new JSONDeserializer<GetBetRankingResponse>();
		GetBetRankingResponse oResponse = deserializer.deserialize(data,
				GetBetRankingResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param userId
	 * @return
	 */
	public GetBetUserResponse getBetUser(GetBetUserRequest oRequest) {

		// userId selects whose bet data to return, while token and appId come from the caller as
		// in the other calls.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("userId", oRequest.getUserId());
		String data = getData(getUrl(params, GET_BET_USER_URL));
		JSONDeserializer<GetBetUserResponse> deserializer = new JSONDeserializer<GetBetUserResponse>();
		GetBetUserResponse oResponse = deserializer.deserialize(data,
				GetBetUserResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * Sends only appId and token and parses the reply as GetGameRequestSendedResponse.
	 */
	public GetGameRequestSendedResponse getGameRequestSended(
			GetGameRequestSendedRequest oRequest) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		String data = getData(getUrl(params, GET_GAME_REQUEST_SENDED_URL));
		JSONDeserializer<GetGameRequestSendedResponse> deserializer = new JSONDeserializer<GetGameRequestSendedResponse>();
		GetGameRequestSendedResponse oResponse = deserializer.deserialize(data,
				GetGameRequestSendedResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * The seven keys here match the seven placeholders of GET_MATCHES_BY_SETTING_URL; random and
	 * numMatches are turned into text first.
	 */
	public GetMatchesBySettingResponse getMatchesBySetting(
			GetMatchesBySettingRequest oRequest) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("from", oRequest.getFrom());
		params.put("to", oRequest.getTo());
		params.put("competitionId", oRequest.getCompetitionId());
		params.put("random", oRequest.getRandom() + "");
		params.put("numMatches", oRequest.getNumMatches() + "");
		String data = getData(getUrl(params, GET_MATCHES_BY_SETTING_URL));
		JSONDeserializer<GetMatchesBySettingResponse> deserializer = new JSONDeserializer<GetMatchesBySettingResponse>();
		GetMatchesBySettingResponse oResponse = deserializer.deserialize(data,
				GetMatchesBySettingResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * matches is a single string from the request and is placed into the address unchanged, next
	 * to userId2.
	 */
	public CreateGameBySettingResponse createGameBySetting(
			CreateGameBySettingRequest oRequest) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("matches", oRequest.getMatches());
		params.put("userId2", oRequest.getUserId2());
		String data = getData(getUrl(params, CREATE_GAME_BY_SETTING_URL));
		JSONDeserializer<CreateGameBySettingResponse> deserializer = new JSONDeserializer<CreateGameBySettingResponse>();
		CreateGameBySettingResponse oResponse = deserializer.deserialize(data,
				CreateGameBySettingResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * gameInviteId names the invite to cancel; token and appId are sent as in the other calls.
	 */
	public CancelGameInviteResponse cancelGameInvite(
			CancelGameInviteRequest oRequest) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("gameInviteId", oRequest.getGameInviteId());
		String data = getData(getUrl(params, CANCEL_GAME_INVITE_URL));
		JSONDeserializer<CancelGameInviteResponse> deserializer = new JSONDeserializer<CancelGameInviteResponse>();
		CancelGameInviteResponse oResponse = deserializer.deserialize(data,
				CancelGameInviteResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param competitionId
	 * @return
	 */
	public GetMatchStatsResponse getMatchStats(GetMatchStatsRequest oRequest) {

		// competitionId is a string and goes into the address as is.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("competitionId", oRequest.getCompetitionId());
		String data = getData(getUrl(params, GET_MATCH_STATS_URL));
		JSONDeserializer<GetMatchStatsResponse> deserializer = new JSONDeserializer<GetMatchStatsResponse>();
		GetMatchStatsResponse oResponse = deserializer.deserialize(data,
				GetMatchStatsResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param completed
	 * @return
	 */
	public GetTournamentsResponse getTournaments(GetTournamentsRequest oRequest) {

		// completed is used as a string directly, without concatenation, so the request already
		// holds it as text.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("completed", oRequest.getCompleted());
		String data = getData(getUrl(params, GET_TOURNAMENTS_URL));
		JSONDeserializer<GetTournamentsResponse> deserializer = new JSONDeserializer<GetTournamentsResponse>();
		GetTournamentsResponse oResponse = deserializer.deserialize(data,
				GetTournamentsResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param tournamentId
	 * @return
	 */
	public GetBetTournamentResponse getBetTournament(
			GetBetTournamentRequest oRequest) {

		// Same three keys as getBetTournamentUsers; only the template and the response class
		// differ.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("tournamentId", oRequest.getTournamentId());
		String data = getData(getUrl(params, GET_BET_TOURNAMENT_URL));
		JSONDeserializer<GetBetTournamentResponse> deserializer = new JSONDeserializer<GetBetTournamentResponse>();
		GetBetTournamentResponse oResponse = deserializer.deserialize(data,
				GetBetTournamentResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param tournamentId
	 * @return
	 */
	public GetBetTournamentUsersResponse getBetTournamentUsers(
			GetBetTournamentUsersRequest oRequest) {

		// The address is kept in a local before fetching, as in getGames, but a parse failure here
		// is not caught.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("tournamentId", oRequest.getTournamentId());
		String url = getUrl(params, GET_BET_TOURNAMENT_USERS_URL);
		
		String data = getData(url);
		JSONDeserializer<GetBetTournamentUsersResponse> deserializer = new JSONDeserializer<GetBetTournamentUsersResponse>();
		GetBetTournamentUsersResponse oResponse = deserializer.deserialize(data,
				GetBetTournamentUsersResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param tournamentId
	 * @param userId
	 * @return
	 */
	public GetBetTournamentUserResponse getBetTournamentUser(
			GetBetTournamentUserRequest oRequest) {

		// Adds userId to the tournament lookup, matching the extra placeholder in
		// GET_BET_TOURNAMENT_USER_URL.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("tournamentId", oRequest.getTournamentId());
		params.put("userId", oRequest.getUserId());
		String data = getData(getUrl(params, GET_BET_TOURNAMENT_USER_URL));
		JSONDeserializer<GetBetTournamentUserResponse> deserializer = new JSONDeserializer<GetBetTournamentUserResponse>();
		GetBetTournamentUserResponse oResponse = deserializer.deserialize(data,
				GetBetTournamentUserResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param appId
	 * @param token
	 * @param tournamentId
	 * @param dataRound
	 * @return
	 */
	public GenericResponse saveBetTournamentDataRound(
			SaveBetTournamentDataRoundRequest oRequest) {

		// The second method that posts, so the round JSON travels in the map passed to
		// getDataPost, not in the address.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", oRequest.getAppId());
		params.put("token", oRequest.getToken());
		params.put("tournamentId", oRequest.getTournamentId());
		params.put("dataRound", oRequest.getDataRoundJson());
		// The URL passed is the bare template, because SAVE_BET_TOURNAMENT_DATA_ROUND_URL has
		// nothing for getUrl to fill.
		String data = getDataPost(SAVE_BET_TOURNAMENT_DATA_ROUND_URL, params);
		JSONDeserializer<GenericResponse> deserializer = new JSONDeserializer<GenericResponse>();
		GenericResponse oResponse = deserializer.deserialize(data,
				GenericResponse.class);
		oResponse.setPayload(data);
		return oResponse;
	}

	/**
	 * 
	 * @param type
	 * @param id
	 * @return
	 */
	public static String getImageUrl(String type, String id, boolean cached) {

		// Static, so it needs no instance; appId is fixed to "2" here rather than taken from a
		// request object.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", "2");
		params.put("type", type);
		params.put("id", id);		
		// Calling getUrl from a static method means the inherited getUrl is itself static.
		String urlToReturn = getUrl(params, GET_IMAGE_URL);
		// a random parameter defeats caching
		if(!cached) {
			// randInt(0, 9999) yields 0 to 9999, so the address gains, for example, "&rand=4821",
			// and two uncached calls usually give different strings.
			urlToReturn += "&rand="+randInt(0, 9999);
		}
		return urlToReturn;		
	}
	
	/**
	 * Defaults cached to true, so the address carries no rand parameter and is the same on every
	 * call with equal arguments.
	 */
	public static String getImageUrl(String type, String id) {
		return getImageUrl(type, id, true);
	}

	/**
	 * 
	 * @param type
	 * @param userId
	 * @param symbol
	 * @return
	 */
	public static String getBetImageUrl(String type, String userId, String symbol, boolean cached) {

		// The userId argument goes under the id key, the same key the plain image address uses,
		// with symbol added for GET_BET_IMAGE_URL.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", "2");
		params.put("type", type);
		params.put("id", userId);
		params.put("symbol", symbol);		
		String urlToReturn = getUrl(params, GET_BET_IMAGE_URL);
		if(!cached) {
			urlToReturn += "&rand="+randInt(0, 9999);
		}
		return urlToReturn;		
	}
	
	/**
	 * Defaults cached to true, like the two-argument getImageUrl.
	 */
	public static String getBetImageUrl(String type, String userId, String symbol) {
		return getBetImageUrl(type, userId, symbol, true);
	}
	
	/**
	 * Returns a value from min to max inclusive: for min 0 and max 9999 the bound is 10000, so
	 * nextInt gives 0 to 9999 before min is added. It needs max >= min and a range that fits an
	 * int; otherwise the bound is zero or negative (for min Integer.MIN_VALUE and max 0 the sum
	 * overflows) and Random.nextInt throws IllegalArgumentException.
	 */
	public static int randInt(int min, int max) {

	    // Usually this should be a field rather than a method variable so
	    // that it is not re-seeded every call.
	    Random rand = new Random();
	    
	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    // The result never falls outside [min, max], because nextInt's value is below the bound
	    // and min is added exactly once.
	    return randomNum;
	}

}
