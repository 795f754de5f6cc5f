#!/usr/bin/env python3
"""Stand-in for the game's server: the versus.php JSON service that the app calls.

A plain in-memory program (Python 3 standard library only) serving
http://127.0.0.1:PORT/ws/versus.php and dispatching on the `method` parameter, with the
request and response shapes the app reads (see BetterUtility and the response beans).

What it keeps, in memory, from what the app sends: accounts (passwords as md5), login tokens,
friendships and friend requests, game invites (with an explicit match list for custom games),
the random-opponent queue, games with each player's picks, tournament picks, and profile and
bet-avatar changes. It starts from seed.json next to this file: competitions, teams, fixtures
dated relative to today (upcoming ones and a few played ones with results), avatars,
tournaments, a few users with friendships and one finished game.

What it does not do: persist anything (a restart goes back to the seed), settle real matches
(only fixtures whose result is in the seed are completed; everything else stays pending),
send notifications, check appId/device/lang, or serve real pictures (getImageUrl answers a
small solid-colour PNG per type, and per symbol for bet pictures).

Usage: python3 versus_server.py [--port N]
"""

import argparse
import hashlib
import json
import random
import re
import secrets
import struct
import sys
import threading
import traceback
import zlib
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qsl, urlsplit

DATE_FMT = "%d/%m/%Y %H:%M"
FINISH_FMT = "%Y-%m-%d %H:%M:%S"
MATCH_LENGTH = timedelta(minutes=110)
DEFAULT_MATCHES = 5
SYMBOLS = ("1", "X", "2")
EMAIL_RE = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")
NO_TOKEN = {"login", "fbLogin", "register", "checkUser", "getCompetitions", "getAvatars"}


def md5(text):
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def intp(value, default):
    """Positive int from a parameter ("", "null", "0" give the default)."""
    return int(value) if str(value).isdigit() and int(value) > 0 else default


def parse_date(text):
    try:
        return datetime.strptime(text or "", DATE_FMT)
    except ValueError:
        return None


def ok(data=None):
    return {"status": 1, "errorCode": None, "errorDescription": None, "data": data}


def error(code, text):
    return {"status": 0, "errorCode": code, "errorDescription": text, "data": None}


class ApiError(Exception):
    def __init__(self, code, text):
        super().__init__(text)
        self.code, self.text = code, text


def parse_round(raw):
    """dataRound, as the app sends it: [{"matchId":"1001","symbol":"1"}, ...] -> {matchId: symbol}."""
    try:
        items = json.loads(raw or "")
    except ValueError:
        raise ApiError("DAT001", "dataRound is not JSON")
    picks = {str(item["matchId"]): item["symbol"] for item in items if item.get("symbol") in SYMBOLS}
    if not picks:
        raise ApiError("DAT001", "no picks in dataRound")
    return picks


# ---------------------------------------------------------------------------------------------
# Images

TYPE_COLOURS = {"user": (52, 101, 164), "avatar": (0, 150, 136), "competition": (123, 31, 162),
                "tournament": (245, 124, 0), "team": (121, 85, 72)}
SYMBOL_COLOURS = {"1": (56, 142, 60), "X": (251, 192, 45), "2": (211, 47, 47)}
OTHER_COLOUR = (120, 120, 120)


def shade(rgb, ident):
    """Darker or lighter tone of a colour by id, so different ids of one type tell apart."""
    if not ident:
        return rgb
    level = (int(ident) if ident.isdigit() else zlib.crc32(ident.encode("utf-8"))) % 6
    factor = (1.0, 0.85, 0.7, 0.55, 0.42, 0.3)[level]
    return tuple(int(c * factor) for c in rgb)


def png(rgb, size=64):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = (b"\x00" + bytes(rgb) * size) * size
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


# ---------------------------------------------------------------------------------------------
# State


class State:
    def __init__(self, seed):
        self.lock = threading.RLock()
        today = datetime.now().replace(hour=0, minute=0, second=0, microsecond=0)
        self.competitions = seed["competitions"]
        self.teams = seed["teams"]
        self.avatars = seed["avatars"]
        self.matches = {}
        for m in seed["matches"]:
            hour, minute = map(int, m["hour"].split(":"))
            done = m.get("homeGol") not in (None, "")
            home, away = (int(m["homeGol"]), int(m["awayGol"])) if done else (0, 0)
            self.matches[m["matchId"]] = {
                "id": m["matchId"], "comp": m["competitionId"], "home": m["homeId"], "away": m["awayId"],
                "date": today + timedelta(days=m["inDays"], hours=hour, minutes=minute), "completed": done,
                "homeGol": str(home) if done else "", "awayGol": str(away) if done else "",
                "result": ("1" if home > away else "X" if home == away else "2") if done else None}
        self.users = {}
        for u in seed["users"]:
            self.users[u["userId"]] = dict(u, password=md5(u["password"]))
        self.friends = set()
        for a, b in seed["friendships"]:
            self.friends |= {(a, b), (b, a)}
        self.games = {g["gameId"]: {"id": g["gameId"], "u1": g["user1"], "u2": g["user2"],
                                    "matches": list(g["matches"]), "picks": dict(g["picks"])}
                      for g in seed["games"]}
        self.tournaments = {t["tournamentId"]: {"id": t["tournamentId"], "name": t["name"],
                                                "matches": list(t["matches"]), "picks": dict(t["picks"])}
                            for t in seed["tournaments"]}
        self.requests = []   # friend requests (type "1") and game invites (type "2"), oldest first
        self.queue = []      # users waiting for a random opponent
        self.tokens = {}
        self.seq = {"user": max(map(int, self.users)), "game": max(map(int, self.games), default=0),
                    "request": 0}

    def new_id(self, kind):
        self.seq[kind] += 1
        return str(self.seq[kind])

    # --- lookups -----------------------------------------------------------------------------

    def caller(self, p):
        uid = self.tokens.get(p.get("token", ""))
        if uid is None:
            raise ApiError("AUT001", "unknown token")
        return uid

    def user(self, uid):
        if uid not in self.users:
            raise ApiError("USR001", "unknown user")
        return self.users[uid]

    def find_user(self, key, value):
        if not value:
            return None
        return next((u for u in self.users.values() if u[key].lower() == value.lower()), None)

    def nick(self, uid):
        return self.users[uid]["nickname"]

    def pending(self, a, b, kind):
        return any(r["type"] == kind and {r["from"], r["to"]} == {a, b} for r in self.requests)

    # --- matches -----------------------------------------------------------------------------

    def started(self, m):
        return m["date"] <= datetime.now()

    def upcoming(self, competition=""):
        any_comp = competition in ("", "0", "null", None)
        return sorted((m for m in self.matches.values() if not m["completed"] and not self.started(m)
                       and (any_comp or m["comp"] == competition)), key=lambda m: m["date"])

    def pick_matches(self, competition, count):
        pool = self.upcoming(competition)
        chosen = random.sample(pool, min(len(pool), intp(count, DEFAULT_MATCHES)))
        return [m["id"] for m in sorted(chosen, key=lambda m: m["date"])]

    def sorted_ids(self, ids):
        return sorted(ids, key=lambda mid: self.matches[mid]["date"])

    def crowd(self, mid):
        count = dict.fromkeys(SYMBOLS, 0)
        for holder in list(self.games.values()) + list(self.tournaments.values()):
            for picks in holder["picks"].values():
                if picks.get(mid) in count:
                    count[picks[mid]] += 1
        total = sum(count.values())
        return {"stat" + s: str(round(100 * n / total) if total else 0) for s, n in count.items()}

    def match_json(self, mid, full=False):
        m = self.matches[mid]
        out = {"matchId": mid, "homeId": m["home"], "homeTeam": self.teams[m["home"]],
               "awayId": m["away"], "awayTeam": self.teams[m["away"]], "date": m["date"].strftime(DATE_FMT)}
        if full:
            out.update(completed="1" if m["completed"] else "0", homeGol=m["homeGol"],
                       awayGol=m["awayGol"], result=m["result"])
            out.update(self.crowd(mid))
        return out

    # --- games -------------------------------------------------------------------------------

    def new_game(self, u1, u2, match_ids):
        gid = self.new_id("game")
        self.games[gid] = {"id": gid, "u1": u1, "u2": u2, "matches": match_ids, "picks": {}}
        return gid

    def finished(self, g):
        return bool(g["matches"]) and all(self.matches[mid]["completed"] for mid in g["matches"])

    def finish_time(self, g):
        return max(self.matches[mid]["date"] for mid in g["matches"]) + MATCH_LENGTH

    def right(self, picks, match_ids):
        return sum(1 for mid in match_ids
                   if self.matches[mid]["completed"] and picks.get(mid) == self.matches[mid]["result"])

    def totals(self, g):
        return [str(self.right(g["picks"].get(u, {}), g["matches"])) for u in (g["u1"], g["u2"])]

    def status(self, g, uid):
        """Per viewer: "1" to bet, "-2" expired unbet, "2" waiting for the opponent, "3" both bet, "4" finished."""
        if self.finished(g):
            return "4"
        other = g["u2"] if uid == g["u1"] else g["u1"]
        if uid not in g["picks"]:
            return "-2" if any(self.started(self.matches[mid]) for mid in g["matches"]) else "1"
        return "3" if other in g["picks"] else "2"

    def game_item(self, g, uid):
        fin = self.finished(g)
        t1, t2 = self.totals(g)
        other = g["u2"] if uid == g["u1"] else g["u1"]
        return {"gameId": g["id"], "userId1": g["u1"], "status": self.status(g, uid),
                "finished": "1" if fin else "0", "total1": t1, "total2": t2,
                "finishDate": self.finish_time(g).strftime(FINISH_FMT) if fin else None,
                "opponent": {"userId": other, "nickname": self.nick(other)}}

    # --- stats -------------------------------------------------------------------------------

    def stats(self):
        """Per user stats over the held games, as strings, with the ranking by points."""
        keys = ("numWin", "numNull", "numLose", "numMatches", "numMatchesOk", "numMatchesKo", "numGames")
        st = {uid: dict.fromkeys(keys, 0) for uid in self.users}
        for g in self.games.values():
            for me, other in ((g["u1"], g["u2"]), (g["u2"], g["u1"])):
                s = st[me]
                s["numGames"] += 1
                for mid, sym in g["picks"].get(me, {}).items():
                    m = self.matches[mid]
                    if m["completed"]:
                        s["numMatches"] += 1
                        s["numMatchesOk" if sym == m["result"] else "numMatchesKo"] += 1
                if self.finished(g):
                    mine = self.right(g["picks"].get(me, {}), g["matches"])
                    theirs = self.right(g["picks"].get(other, {}), g["matches"])
                    s["numWin" if mine > theirs else "numNull" if mine == theirs else "numLose"] += 1
        for s in st.values():
            s["points"] = 3 * s["numWin"] + s["numNull"]
            s["perc"] = round(100 * s["numMatchesOk"] / s["numMatches"]) if s["numMatches"] else 0
        for rank, uid in enumerate(self.ranking_order(st), 1):
            st[uid]["ranking"] = rank
        return {uid: {k: str(v) for k, v in s.items()} for uid, s in st.items()}

    @staticmethod
    def ranking_order(st):
        return sorted(st, key=lambda uid: (-int(st[uid]["points"]), int(uid)))

    def login_data(self, u, token=None):
        if token is None:
            token = "t-%s-%s" % (u["userId"], secrets.token_hex(6))
            self.tokens[token] = u["userId"]
        s = self.stats()[u["userId"]]
        data = {"token": token, "userId": u["userId"], "username": u["username"], "nickname": u["nickname"]}
        data.update({k: s[k] for k in ("points", "numMatches", "perc", "numWin", "numNull", "numLose", "ranking")})
        return data

    # --- tournaments -------------------------------------------------------------------------

    def tournament(self, tid):
        if tid not in self.tournaments:
            raise ApiError("TOU001", "unknown tournament")
        return self.tournaments[tid]

    def tournament_item(self, t, uid):
        first = self.sorted_ids(t["matches"])[0]
        return {"tournamentId": t["id"], "name": t["name"],
                "startDate": self.matches[first]["date"].strftime(DATE_FMT),
                "numUsers": str(len(t["picks"])), "hasPlayed": "1" if uid in t["picks"] else "0",
                "completed": "1" if self.finished(t) else "0"}

    # --- dispatch ----------------------------------------------------------------------------

    def call(self, method, p):
        fn = getattr(self, "m_" + method, None) if method.isidentifier() else None
        if fn is None:
            return error("MET001", "unknown method")
        with self.lock:
            try:
                if method not in NO_TOKEN:
                    p["me"] = self.caller(p)
                return fn(p)
            except ApiError as e:
                return error(e.code, e.text)
            except Exception:
                traceback.print_exc()
                return error("SRV001", "server error")

    # --- accounts ----------------------------------------------------------------------------

    def m_login(self, p):
        u = self.find_user("username", p.get("username", ""))
        if not u or not u["password"] or u["password"].lower() != p.get("password", "").lower():
            raise ApiError("LOG001", "wrong username or password")
        return ok(self.login_data(u))

    def m_fbLogin(self, p):
        fb, email = p.get("facebookId", ""), p.get("email", "")
        if not fb and not email:
            raise ApiError("LOG002", "no facebookId")
        u = self.find_user("facebookId", fb) or self.find_user("email", email)
        if u is None:
            uid = self.new_id("user")
            name = p.get("username") or "fb" + (fb or uid)
            if self.find_user("username", name):
                name += uid
            u = self.users[uid] = {"userId": uid, "username": name, "password": "", "email": email,
                                   "nickname": p.get("firstname") or name, "facebookId": "",
                                   "avatarId": "", "betAvatarId": ""}
        if fb:
            u["facebookId"] = fb
        return ok(self.login_data(u))

    def m_getProfile(self, p):
        return ok(self.login_data(self.users[p["me"]], p["token"]))

    def m_register(self, p):
        v = {k: p.get(k, "").strip() for k in ("username", "password", "nickname", "email")}
        for key, code in (("username", "VAL005"), ("password", "VAL006"), ("nickname", "VAL002"), ("email", "VAL004")):
            if not v[key]:
                raise ApiError(code, key + " missing")
        if not EMAIL_RE.match(v["email"]):
            raise ApiError("VAL004", "invalid email")
        if self.find_user("username", v["username"]):
            raise ApiError("VAL001", "username already registered")
        if self.find_user("email", v["email"]):
            raise ApiError("VAL003", "email already registered")
        uid = self.new_id("user")
        self.users[uid] = {"userId": uid, "username": v["username"], "password": md5(p["password"]),
                           "email": v["email"], "nickname": v["nickname"], "facebookId": "",
                           "avatarId": "", "betAvatarId": ""}
        return ok()

    def m_checkUser(self, p):
        u = self.find_user("facebookId", p.get("facebookId", "")) or self.find_user("email", p.get("email", ""))
        return ok(u["userId"] if u else "0")

    def m_updateProfile(self, p):
        u = self.users[p["me"]]
        if p.get("nickname"):
            u["nickname"] = p["nickname"]
        if p.get("avatarId"):
            u["avatarId"] = p["avatarId"]
        return ok()

    def m_updateBetProfile(self, p):
        if p.get("avatarId"):
            self.users[p["me"]]["betAvatarId"] = p["avatarId"]
        return ok()

    def m_getAvatars(self, p):
        return ok(self.avatars["2" if p.get("appId") == "2" else "0"])

    def m_getCompetitions(self, p):
        return ok(self.competitions)

    # --- friends and requests ----------------------------------------------------------------

    def m_searchUsers(self, p):
        me, text = p["me"], p.get("text", "").lower()
        found = [u for u in self.users.values() if u["userId"] != me
                 and (text in u["nickname"].lower() or text in u["username"].lower())]
        return ok([{"userId": u["userId"], "nickname": u["nickname"]}
                   for u in sorted(found, key=lambda u: u["nickname"].lower())[:50]])

    def m_getFriends(self, p):
        ids = sorted((b for a, b in self.friends if a == p["me"]), key=lambda uid: self.nick(uid).lower())
        return ok([{"userId": uid, "nickname": self.nick(uid)} for uid in ids])

    def m_addFriend(self, p):
        me, other = p["me"], self.user(p.get("userId2", ""))["userId"]
        if other == me or (me, other) in self.friends or self.pending(me, other, "1"):
            raise ApiError("FRI001", "already friends or request pending")
        self.requests.append({"id": self.new_id("request"), "from": me, "to": other, "type": "1"})
        return ok()

    def m_removeFriend(self, p):
        me, other = p["me"], p.get("userId2", "")
        self.friends -= {(me, other), (other, me)}
        return ok()

    def m_getNextRequest(self, p):
        r = next((r for r in self.requests if r["to"] == p["me"]), None)
        return ok(r and {"userId": r["from"], "nickname": self.nick(r["from"]), "type": r["type"]})

    def incoming(self, p):
        r = next((r for r in self.requests if r["to"] == p["me"] and r["from"] == p.get("userId2")
                  and r["type"] == p.get("type")), None)
        if r is None:
            raise ApiError("REQ001", "no such request")
        return r

    def m_acceptRequest(self, p):
        r = self.incoming(p)
        if r["type"] == "1":
            self.friends |= {(r["from"], r["to"]), (r["to"], r["from"])}
        else:
            match_ids = r.get("matches") or self.pick_matches(r["competitionId"], r["numMatches"])
            if not match_ids:
                raise ApiError("GAM001", "no upcoming matches")
            self.new_game(r["from"], r["to"], match_ids)
        self.requests.remove(r)
        return ok()

    def m_rejectRequest(self, p):
        self.requests.remove(self.incoming(p))
        return ok()

    # --- games -------------------------------------------------------------------------------

    def m_gameInvite(self, p):
        other = self.user(p.get("userId2", ""))["userId"]
        self.requests.append({"id": self.new_id("request"), "from": p["me"], "to": other, "type": "2",
                              "competitionId": p.get("competitionId", ""), "numMatches": p.get("numMatches", "")})
        return ok()

    def m_createGameBySetting(self, p):
        other = self.user(p.get("userId2", ""))["userId"]
        ids = [x for x in p.get("matches", "").split(",") if x]
        if not ids or any(x not in self.matches or self.matches[x]["completed"] or self.started(self.matches[x])
                          for x in ids):
            raise ApiError("GAM001", "unknown or started matches")
        self.requests.append({"id": self.new_id("request"), "from": p["me"], "to": other, "type": "2",
                              "matches": self.sorted_ids(set(ids))})
        return ok()

    def m_getGameRequestSended(self, p):
        return ok([{"gameInviteId": r["id"], "userId": r["to"], "nickname": self.nick(r["to"])}
                   for r in self.requests if r["from"] == p["me"] and r["type"] == "2"])

    def m_cancelGameInvite(self, p):
        r = next((r for r in self.requests if r["id"] == p.get("gameInviteId") and r["from"] == p["me"]
                  and r["type"] == "2"), None)
        if r is None:
            raise ApiError("REQ001", "no such invite")
        self.requests.remove(r)
        return ok()

    def m_addRandomGame(self, p):
        me = p["me"]
        if me not in self.queue:
            other = next((uid for uid in self.queue if uid != me), None)
            if other is None:
                self.queue.append(me)
            else:
                match_ids = self.pick_matches("", DEFAULT_MATCHES)
                if not match_ids:
                    raise ApiError("GAM001", "no upcoming matches")
                self.queue.remove(other)
                self.new_game(other, me, match_ids)
        return ok()

    def m_getGames(self, p):
        me = p["me"]
        mine = [g for g in self.games.values() if me in (g["u1"], g["u2"])]
        current = sorted((g for g in mine if not self.finished(g)), key=lambda g: -int(g["id"]))
        done = sorted((g for g in mine if self.finished(g)), key=self.finish_time, reverse=True)
        if p.get("finished") == "1":
            page = intp(p.get("pagNum"), 1)
            current, done = [], done[(page - 1) * 20:page * 20]
        else:
            done = done[:5]
        return {"status": 1, "errorCode": None, "errorDescription": None,
                "numSendedRequests": sum(1 for r in self.requests if r["from"] == me and r["type"] == "2"),
                "numSendedRandomRequests": 1 if me in self.queue else 0,
                "currentGames": [self.game_item(g, me) for g in current],
                "finishedGames": [self.game_item(g, me) for g in done]}

    def game(self, p):
        g = self.games.get(p.get("gameId", ""))
        if g is None or p["me"] not in (g["u1"], g["u2"]):
            raise ApiError("GAM002", "unknown game")
        return g

    def m_getGame(self, p):
        g = self.game(p)
        t1, t2 = self.totals(g)
        players = [{"userId": uid, "nickname": self.nick(uid), "betAvatarId": self.users[uid]["betAvatarId"]}
                   for uid in (g["u1"], g["u2"])]
        p1, p2 = g["picks"].get(g["u1"], {}), g["picks"].get(g["u2"], {})
        matches = [dict(self.match_json(mid, True), symbol1=p1.get(mid, ""), symbol2=p2.get(mid, ""))
                   for mid in self.sorted_ids(g["matches"])]
        return ok({"gameId": g["id"], "status": self.status(g, p["me"]),
                   "finished": "1" if self.finished(g) else "0", "total1": t1, "total2": t2,
                   "user1": players[0], "user2": players[1], "matches": matches})

    def m_saveDataRound(self, p):
        g = self.game(p)
        if any(self.started(self.matches[mid]) for mid in g["matches"]):
            raise ApiError("GAM004", "the game has started")
        picks = parse_round(p.get("dataRound"))
        g["picks"][p["me"]] = {mid: s for mid, s in picks.items() if mid in g["matches"]}
        return ok()

    def m_getMatchesBySetting(self, p):
        lo, hi = parse_date(p.get("from")), parse_date(p.get("to"))
        pool = [m for m in self.upcoming(p.get("competitionId", ""))
                if (lo is None or m["date"] >= lo) and (hi is None or m["date"] <= hi)]
        chosen = random.sample(pool, min(len(pool), intp(p.get("numMatches"), DEFAULT_MATCHES)))
        return ok([self.match_json(m["id"]) for m in sorted(chosen, key=lambda m: m["date"])])

    def m_getMatchStats(self, p):
        return ok([dict(self.match_json(m["id"]), **self.crowd(m["id"]))
                   for m in self.upcoming(p.get("competitionId", ""))])

    # --- rankings and profiles ---------------------------------------------------------------

    def m_getBetRanking(self, p):
        me, st = p["me"], self.stats()
        order = self.ranking_order(st)
        if p.get("type") == "2":
            order = [uid for uid in order if uid == me or (me, uid) in self.friends]
        size, page = intp(p.get("item4Pag"), 20), intp(p.get("pagNum"), 1)
        rows = [{"userId": uid, "nickname": self.nick(uid), "points": st[uid]["points"], "ranking": str(rank)}
                for rank, uid in enumerate(order, 1)]
        return ok(rows[(page - 1) * size:page * size])

    def m_getBetUser(self, p):
        me, u = p["me"], self.user(p.get("userId", ""))
        data = {"userId": u["userId"], "nickname": u["nickname"]}
        data.update(self.stats()[u["userId"]])
        data.update(isFriend="1" if (me, u["userId"]) in self.friends else "0",
                    isWaitingFriend="1" if self.pending(me, u["userId"], "1") else "0",
                    isWaitingGame="1" if self.pending(me, u["userId"], "2") else "0")
        return ok(data)

    # --- tournaments -------------------------------------------------------------------------

    def m_getTournaments(self, p):
        want = p.get("completed") == "1"
        items = [self.tournament_item(t, p["me"]) for t in self.tournaments.values() if self.finished(t) == want]
        return ok(sorted(items, key=lambda t: datetime.strptime(t["startDate"], DATE_FMT)))

    def m_getBetTournament(self, p):
        return ok(self.tournament_item(self.tournament(p.get("tournamentId", "")), p["me"]))

    def m_getBetTournamentUsers(self, p):
        t = self.tournament(p.get("tournamentId", ""))
        points = {uid: self.right(picks, t["matches"]) for uid, picks in t["picks"].items()}
        order = sorted(points, key=lambda uid: (-points[uid], int(uid)))
        return ok([{"userId": uid, "nickname": self.nick(uid), "points": str(points[uid]), "ranking": str(rank)}
                   for rank, uid in enumerate(order, 1)])

    def m_getBetTournamentUser(self, p):
        t = self.tournament(p.get("tournamentId", ""))
        uid = self.user(p.get("userId") or p["me"])["userId"]
        picks = t["picks"].get(uid, {})
        return ok({"tournament": {"tournamentId": t["id"], "name": t["name"]},
                   "user": {"userId": uid, "nickname": self.nick(uid)},
                   "sended": "1" if uid in t["picks"] else "0",
                   "matches": [dict(self.match_json(mid, True), symbol=picks.get(mid, ""))
                               for mid in self.sorted_ids(t["matches"])]})

    def m_saveBetTournamentDataRound(self, p):
        t = self.tournament(p.get("tournamentId", ""))
        if any(self.started(self.matches[mid]) for mid in t["matches"]):
            raise ApiError("TOU002", "the tournament has started")
        picks = parse_round(p.get("dataRound"))
        t["picks"][p["me"]] = {mid: s for mid, s in picks.items() if mid in t["matches"]}
        return ok()

    # --- images ------------------------------------------------------------------------------

    def image(self, p):
        kind, ident, symbol = p.get("type", ""), p.get("id", ""), p.get("symbol", "").upper()
        with self.lock:
            if kind == "user":
                avatar = self.users.get(ident, {}).get("avatarId", "")
                colour = shade(TYPE_COLOURS["avatar"], avatar) if avatar else TYPE_COLOURS["user"]
            elif kind in ("bet_avatar", "bet_avatar_by_user"):
                if kind == "bet_avatar_by_user":
                    ident = self.users.get(ident, {}).get("betAvatarId", "")
                colour = shade(SYMBOL_COLOURS.get(symbol, OTHER_COLOUR), ident)
            else:
                colour = shade(TYPE_COLOURS.get(kind, OTHER_COLOUR), ident)
        return png(colour)


# ---------------------------------------------------------------------------------------------
# HTTP


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"   # answers "Expect: 100-continue" at once (the app's POSTs)
    timeout = 60                    # idle keep-alive connections are closed after a minute
    state = None

    def do_GET(self):
        self.answer(dict(parse_qsl(urlsplit(self.path).query, keep_blank_values=True)))

    def do_POST(self):
        params = dict(parse_qsl(urlsplit(self.path).query, keep_blank_values=True))
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        charset = re.search(r"charset=([\w-]+)", self.headers.get("Content-Type", ""))
        params.update(parse_qsl(body.decode("ascii", "replace"), keep_blank_values=True,
                                encoding=charset.group(1) if charset else "utf-8", errors="replace"))
        self.answer(params)

    def answer(self, params):
        method = params.get("method", "")
        if urlsplit(self.path).path != "/ws/versus.php":
            code, kind, body = 404, "application/json", json.dumps(error("URL001", "not found")).encode()
        elif method == "getImageUrl":
            code, kind, body = 200, "image/png", self.state.image(params)
        else:
            code, kind = 200, "application/json; charset=utf-8"
            body = json.dumps(self.state.call(method, params)).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


class Server(ThreadingHTTPServer):
    daemon_threads = True


def main():
    parser = argparse.ArgumentParser(description="In-memory stand-in for the versus.php game service.")
    parser.add_argument("--port", type=int, default=8765)
    args = parser.parse_args()
    with open(Path(__file__).with_name("seed.json"), encoding="utf-8") as f:
        Handler.state = State(json.load(f))
    server = Server(("127.0.0.1", args.port), Handler)
    print("versus stand-in on http://127.0.0.1:%d/ws/versus.php" % args.port, file=sys.stderr, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
