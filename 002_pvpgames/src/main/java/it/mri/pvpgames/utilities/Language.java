/*
 * Keeps message texts as public static Strings, each starting from an Italian default that embeds
 * § formatting codes, and lets a language configuration replace them. LoadMessage is the only
 * method. It checks the USE_LANGUAGE_CONFIG flag of Main.languageconfig and, when that flag is
 * false, returns with every default untouched. Otherwise it reads one key per field, turns each &
 * into §, and stores the result over the default. The fields are shared and non-final, so readers
 * see the defaults until LoadMessage has run and the configured texts after it. Many values are
 * sentence fragments or format templates, so their edge spaces, trailing colour codes and %s slots
 * decide how they read once joined.
 */
package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import java.util.logging.Logger;

/**
 * Every member is static and there are no instance fields, so nothing here needs an object.
 * Callers read a text by naming its field, as Language.GAME_START, and each read returns the value
 * last stored there.
 */
public class Language {

    /**
     * Logger fetched by the name "Minecraft". Within this class its only use is the catch block of
     * LoadMessage, which reports that the language configuration could not be fully read. It is
     * package-private and not final, so code in this package could also reach or replace it.
     */
    static Logger log = Logger.getLogger("Minecraft");
    /**
     * LoadMessage never assigns PREFIX, so the configuration leaves it unchanged. Its default ends
     * with §r and a space, which resets formatting before whatever follows. For example, PREFIX +
     * "Ciao" yields "§7PvP§8>§r Ciao", with the appended word unstyled and one space after the
     * marker.
     */
    public static String PREFIX = "§7PvP§8>§r ";
    /**
     * Each text field below is public, static and non-final, so any class may reassign it at run
     * time. A read returns whatever was written last: this initializer, a LoadMessage pass, or
     * another assignment. Values from the configuration replace these defaults only after the & to
     * § conversion in LoadMessage.
     */
    public static String DENIED_MSG = "§cNon puoi utilizzare questo comando ora!";
    public static String WORLDBORDERLIMIT = "§6Hai Raggiunto il bordo della mappa";
    public static String RESTART_MESSAGE = "§6Il server si sta riavviando.";
    public static String GAME_START = "§cLa partita è iniziata!";
    public static String GAME_MINPLAYER = "§cTroppi pochi giocatori! Il timer riparte!";
    /**
     * First piece of a countdown line. It opens with a space and ends with the §c code, so a
     * number appended right after it is shown with that code. Joined with a count of 10 and
     * GAME_PREGAMETIMERSECONDS, which also opens with a space, it reads " §9Il gioco inizierà tra
     * §c10 §9secondi!".
     */
    public static String GAME_PREGAMETIMER = " §9Il gioco inizierà tra §c";
    /**
     * Singular form, for a count of one; the plural is on the next field. Which of the two to use
     * is not decided here. A configuration must supply both keys, because a missing one stops
     * LoadMessage at that point.
     */
    public static String GAME_PREGAMETIMERSECOND = " §9secondo!";
    public static String GAME_PREGAMETIMERSECONDS = " §9secondi!";
    /**
     * Ends with §c and no trailing space, so an appended limit value sits directly after the colon
     * and space and carries that code.
     */
    public static String GAME_TIMELIMIT = "§cTempo limite : §c";
    /**
     * GAME_ELAPSEDTIME ends with a space and GAME_ELAPSEDTIME2 opens with one, so they bracket a
     * minute count. Joined around 3, they give "§aSono trascorsi 3 (min) dall'inizio della
     * partita." The second piece has no colour code, so it keeps the §a set by the first.
     */
    public static String GAME_ELAPSEDTIME = "§aSono trascorsi ";
    public static String GAME_ELAPSEDTIME2 = " (min) dall'inizio della partita.";
    /**
     * Holds one %s, a java.util.Formatter slot for the team name. If the text is filled with
     * String.format and one argument, a configured version with two %s would throw
     * MissingFormatArgumentException. A literal percent sign in it has to be written as %%.
     */
    public static String GAME_YOURTEAM = "Sei nella squadra %s";
    public static String GAME_COMMAND_UNAVAIBLE = "Non puoi utilizzare questo comando in questa modalità";
    public static String GAME_DROPITEMAFTERRESPAWN = "§cNon puoi rilasciare oggetti appena respawnato!";
    /**
     * Ends with a colon and no space, so whatever is appended, such as a set of coordinates,
     * follows the colon directly unless it brings its own leading space.
     */
    public static String CHEST_SPAWNED = "§aUna cesta è spawnata alle coordinate :";
	
    /**
     * Team display names. Each default begins with a formatting code, so the name carries its
     * colour with it: §c on the red one, §9 on the blue one. Text appended after a team name keeps
     * that colour unless the next piece starts with its own code or with §r.
     */
    public static String TEAM_RED = "§cRossa";
    public static String TEAM_BLUE = "§9Blu";
    public static String TEAM_GREEN = "§aVerde";
    public static String TEAM_YELLOW = "§eGialla";

    public static String CHECKPOINT_THETEAM = "La Squadra"; // The Team "red"
    public static String CHECKPOINT_WINTHEGAME = "vince la partita!";// the team XXXX has win the game.
    public static String CHECKPOINT_MADE = "ha raggiunto le"; // XXX made these points
    public static String CHECKPOINT_ANDWIN = "e vince la partita!";// and winthegame.
    /**
     * Unlike the fragments just above, CHECKPOINT_NOLIFE is a complete sentence. It has no
     * formatting code, so it takes whatever style the text placed before it leaves active.
     */
    public static String CHECKPOINT_NOLIFE = "Tutte le vite sono esaurite! Game Over.";
    public static String CHECKPOINT_LEVELREACHED = "Livello raggiunto";
	
    /**
     * CHECKPOINT_ROUND is a full game-over sentence. CHECKPOINT_ROUNDPLAYED is only a label
     * ("rounds played"), so any count shown with it has to be appended.
     */
    public static String CHECKPOINT_ROUND = "Limite round raggiunto! Game Over.";
    public static String CHECKPOINT_ROUNDPLAYED = "Round Giocati";
	
    /**
     * Time-limit outcomes. The draw texts are split by team count: TIMELIMIT_4TEAMDRAW for four
     * teams and TIMELIMIT_2TEAMDRAW for two. By its wording, TIMELIMIT_TEAMDRAWPK is the two-team
     * case where both score and kill count are equal.
     */
    public static String TIMELIMIT_GAMEOVER = "Il tempo è scaduto! Game Over.";
    public static String TIMELIMIT_4TEAMDRAW = "I 4 team pareggiano.";
    public static String TIMELIMIT_2TEAMDRAW = "Le due squadre pareggiano!";
    public static String TIMELIMIT_TEAMDRAWPK = "Le due squadre pareggiano come punteggio e come numero di uccisioni!";
    public static String TIMELIMIT_REACHED = "Tempo limite raggiunto!";
    /**
     * These fragments have no edge spaces. A name placed before TIMELIMIT_DMMADETOP, or a phrase
     * after it, needs a separating space from whoever joins them, or the words run together.
     */
    public static String TIMELIMIT_DMMADETOP = "ha effettuato più uccisioni";
    public static String TIMELIMIT_DMINSIDE = "entro il tempo limite!";
    public static String TIMELIMIT_MOREKILLS = "per aver effettuato più uccisioni!";
    public static String TIMELIMIT_WINTHETEAM = "Vince la squadra";		
	
    /**
     * Predicate fragments with no subject and no edge spaces. A player name, a team name or a kill
     * count is meant to stand beside them; for example, JOIN_PERFORM, a number and JOIN_KILLS read
     * as "Effettua 20 uccisioni per vincere la partita!" when spaces are added.
     */
    public static String JOIN_JOINGAME = "è entrato nel gioco.";
    public static String JOIN_JOINEDTEAM = "è entrato nel team";
    public static String JOIN_HELP = "Utilizza il comando";
    public static String JOIN_PERFORM = "Effettua";
    public static String JOIN_KILLS = "uccisioni per vincere la partita!";
	
    /**
     * GAME_INV_TIMER ends with the §a code and no space. An appended seconds count therefore
     * carries that code, while GAME_INV_TIMER_REM is the self-contained notice used when the
     * countdown ends.
     */
    public static String GAME_INV_TIMER_REM = "§cInvincibilità rimossa!";
    public static String GAME_INV_TIMER = "§8L'invincibilità verrà rimossa tra §a";
	
    /**
     * Join, kick and leave fragments, written to follow a player name. They begin lowercase with
     * no leading space, so the space between name and verb has to come from the joining code.
     */
    public static String MAIN_JOINMSG = "si è unito al gioco.";
    public static String MAIN_KICKMSG = "è stato esplulso dalla partita.";
    public static String MAIN_LEFTMSG = "ha abbandonato la partita.";
    public static String MAIN_WELCOME = "Benvenuto";
    public static String MAIN_RULES = "Regole";
    public static String MAIN_SUMMARY = "Riepilogo";
    public static String MAIN_POINTSREACH = "Punteggio da raggiungere";
    public static String MAIN_HAVEFUN = "Buon divertimento !";
    /**
     * Long game-mode names. Each gives an English title and an Italian gloss in brackets, except
     * MAIN_SPLEEF, which has no gloss. They carry no formatting codes, unlike the SB_ titles
     * further down, which all start with one.
     */
    public static String MAIN_KTK = "Kill the King (Uccidi il re)";	
    public static String MAIN_CTF = "Capture the flag (Cattura la bandiera)";
    public static String MAIN_TDM = "Team deathmatch (deathmatch a squadre)";
    public static String MAIN_TDM4 = "Team deathmatch 4 (deathmatch a squadre a 4 squadre)";
    public static String MAIN_KC = "Kill Confirmed (Uccisione confermata)";
    public static String MAIN_DM = "Deathmatch (Tutti contro tutti)";
    public static String MAIN_DTC = "Destroy the core (Distruggi il nucleo)";
    public static String MAIN_DOM = "Domination (Dominio)";
    public static String MAIN_SandD = "Search&Destroy (Cerca e distruggi)";
    public static String MAIN_RUN = "RunGame (Corsa al pulsante)";
    public static String MAIN_SPLEEF = "Spleef";
    public static String MAIN_HORDE = "Horde (modalità orda)";
    public static String MAIN_RTP = "Reach the point (Raggiungi il punto)";
    public static String MAIN_WG = "Weapon Game (Gioco delle armi)";
    public static String MAIN_HG = "Hunger Games (Ultimo sopravvissuto)";
    /**
     * MAIN_BEST_PLAYER and MAIN_KILLSMADED end with a colour code after ": ", so an appended name
     * or count takes that colour. MAIN_DIED ends with §d and MAIN_DIED_TIMES opens with a space.
     * Around a count of 4, they read "§cSei deceduto §d4 §cvolte."
     */
    public static String MAIN_BEST_PLAYER = "§aMiglior giocatore dell'ultima partita : §b";
    public static String MAIN_KILLSMADED = "§aUccisioni effettuate : §d";
    public static String MAIN_DIED = "§cSei deceduto §d";
    public static String MAIN_DIED_TIMES = " §cvolte.";
    /**
     * Paired notices for one toggle. TC_ENABLED uses §a and TC_DISABLED uses §c, so the two states
     * differ in colour as well as in wording.
     */
    public static String TC_ENABLED = "§aTeam Chat Attiva!";
    public static String TC_DISABLED = "§cTeam Chat Disattivata!";
    /**
     * The "(1-5sec)" window is only words in the text. Nothing in this class measures time, so
     * changing the text does not change how long any respawn protection lasts.
     */
    public static String PLAYER_JUSTRESPAWNED = "§cIl giocatore è appena respawnato §9(1-5sec)";
    /**
     * Short labels with no formatting codes except MOTD_TEXT. That one wraps the plugin name in
     * brackets and sets §c inside them, so text placed after it continues in that colour.
     */
    public static String MOTD_WAITINGROOM = "Sala d'attesa";
    public static String MOTD_ALLVSALL = "Tutti contro Tutti";
    public static String MOTD_TEXT = "[§cPvPGames§8]";
    /**
     * The command name sits between §8 and §a codes, so it is shown in a different colour from the
     * words around it. A configured version must use & in place of § to get the same effect.
     */
    public static String LOGIN_LOGINMESSAGE = "§aDigita §8/join §aper entrare in partita!";
    public static String JOIN_HELPMESSAGE = "§aDigita §8/help §aper informazioni!";
    /**
     * One %s each, for the owner's name. The same String.format rules apply as for GAME_YOURTEAM:
     * one slot per argument, and %% for a literal percent sign.
     */
    public static String WOLF_OWNER = "Lupo di %s";
    public static String HORSE_STEED = "Destriero di %s";
	
    /**
     * Block and item denial notices. Most start with §c, but PLACETYPEDENIED and CHESTDENIED carry
     * no code, so they show in whatever style is active before them.
     */
    public static String ZONEEDITDENIED = "§cNon puoi editare questa zona";
    public static String PLACETYPEDENIED = "Non puoi posizionare questo blocco.";
    public static String BREAKDENIED = "§cNon puoi distruggere blocchi qui.";
    public static String PLACEDENIED = "§cNon puoi piazzare blocchi qui.";
    public static String BUCKETDENIED = "§cNon puoi utilizzare il secchio qui.";
    public static String FLINTDENIED = "§cNon puoi utilizzare l'acciarino qui";
    public static String CHESTDENIED = "Non puoi aprire le casse ancora.";
    /**
     * TOOFAST only states the limit in words. No rate is measured or stored in this class, so the
     * interval that triggers it is set elsewhere.
     */
    public static String TOOFAST = "Stai interagendo troppo frequentemente!";
    public static String SIGN_NOPERM = "Non hai i permessi per utilizzare questo cartello.";
    public static String SIGN_ALREADY = "§cHai già selezionato un kit per questo round!";
    /**
     * Combat denials. PVPLOUNGE uses §c, while the three ally texts use §8. Each is a complete
     * sentence, so none of them needs a name or value joined to it.
     */
    public static String PVPLOUNGE = "§cIl PVP non è consentito nella lounge";
    public static String ALLYPVP = "§8Non è consentito il PVP amico";
    public static String ALLYHORSEPVP = "§8Non è consentito il PVP dei cavalli alleati.";
    public static String ALLYWOLFPVP = "§8Non è consentito il PVP dei lupi alleati.";
    /**
     * Capture-the-flag texts. The first group are complete denial sentences. CTF_LEAVEWITHFLAG,
     * CTF_REDFLAGCAPTURED, CTF_BLUEFLAGCAPTURED and CTF_LOSTENEMIESFLAG open with a space so they
     * can follow a player name directly.
     */
    public static String CTF_DROPFLAG = "§cNon puoi lasciare la bandiera!";
    public static String CTF_PICKUPWITHFLAG = "§cNon puoi prendere altri oggetti mentre porti la bandiera!";
    public static String CTF_LEAVEWITHFLAG = " §aha abbandonato la partita mentre possedeva la bandiera.";
    public static String CTF_FLAGATBASE = "§aLa bandiera è alla base.";
    /**
     * Compass readouts that end with "Distanza : " or "Distanza :". An appended distance follows
     * the colon. For example, CTF_ENEMIESFLAGLOC + 42 shows "…§7Distanza : 42" with the §7 style.
     */
    public static String CTF_ENEMIESFLAGHOMELOC = "§dLa bandiera nemica è alla base. §7Distanza : ";
    public static String CTF_ENEMIESFLAGLOC = "§cLoc. bandiera nemica!.§r §7Distanza : ";
    public static String CTF_COMPASS_ALLY = "§aLoc. bandiera alleata!.§r §7Distanza :";
    public static String CTF_INTERACTWITHFLAG = "§cNon puoi interagire mentre porti la bandiera!";
    public static String CTF_RIDINGWITHFLAGDROP = "§cNon puoi cavalcare mentre depositi la bandiera";
    public static String CTF_RIDINGWITHFLAGGET = "§cNon puoi cavalcare mentre prendi la bandiera";
    /**
     * Red and blue versions are separate full sentences with each team's colour code written into
     * the text. Renaming or recolouring a team therefore means editing both versions, not just
     * TEAM_RED or TEAM_BLUE.
     */
    public static String CTF_REDTEAMPOINT = "§aLa squadra §cRossa §aeffettua un punto portando la bandiera nemica al sicuro!";
    public static String CTF_BLUETEAMPOINT = "§aLa squadra §9Blu §aeffettua un punto portando la bandiera nemica al sicuro!";
    public static String CTF_FLAGSAFE = "§aLa bandiera è al sicuro! Puoi riselezionare un kit nello spawn.";
    public static String CTF_TEAMFLAGDENIED = "§cNon puoi prendere la bandiera della tua squadra!";
    public static String CTF_REDFLAGCAPTURED = " §bha catturato la bandiera della squadra §cRossa!";
    public static String CTF_BLUEFLAGCAPTURED = " §bha catturato la bandiera della squadra §9Blu!";
    public static String CTF_LOSTENEMIESFLAG = " §asi è fatto sfuggire la bandiera nemica!";
	
    /**
     * Kill-the-King texts. KTK_BLUEKINGLEFT and KTK_REDKINGLEFT reset style with §r after the team
     * name, so the words that follow lose the team colour.
     */
    public static String KTK_CHANGEKING = "§a---- Cambio King! ----";
    public static String KTK_BLUEKINGLEFT = "il King della Squadra §9Blu §rha leftato la partita!";
    public static String KTK_REDKINGLEFT = "il King della Squadra §cRossa §rha leftato la partita!";	
    /**
     * KTK_PENALTY ends with a space, ready for a team name. KTK_REDGOTPENALTY and
     * KTK_BLUEGOTPENALTY write the one-point penalty into their text, so a different penalty size
     * would need new wording.
     */
    public static String KTK_PENALTY = "Penalità squadra ";
    public static String KTK_REDGOTPENALTY = "La squadra §cRossa §rviene penalizzata di 1 punto!";
    public static String KTK_BLUEGOTPENALTY = "La squadra §9Blu §rviene penalizzata di 1 punto!";
    /**
     * Both compass texts end with §9 after "Distanza : ", so an appended distance carries that
     * code. KTK_COMPASS_KING has no distance part and stands alone.
     */
    public static String KTK_COMPASS_ENEMY = "§cLoc. King §lNemico!.§r §7Distanza : §9";
    public static String KTK_COMPASS_ALLY = "§dLoc. King §lAlleato!.§r §7Distanza : §9";
    public static String KTK_COMPASS_KING = "§d§lSei il King!";    
    /**
     * Each king death comes as two lines, numbered 1 and 2. The first names the fallen team and
     * the second awards the other team its point, with the count "1" written into the text.
     */
    public static String KTK_KINGDEADBLUE1 = "§eIl King della squadra §9Blu§e è stato ucciso!";
    public static String KTK_KINGDEADBLUE2 = "§eLa squadra §cRossa §econquista §a1 §epunto!";
    public static String KTK_KINGDEADRED1 = "§eIl King della squadra §cRossa§e è stato ucciso!";
    public static String KTK_KINGDEADRED2 = "§eLa squadra §9Blu §econquista §a1 §epunto!";
    /**
     * Opens with §r so a player name placed before it does not pass its style on. It holds one %s
     * for the team name, following the same String.format rules as GAME_YOURTEAM.
     */
    public static String KTK_NEWKINGOFTEAM = "§r è il nuovo King della squadra %s";
    /**
     * Ends with "squadra" and no trailing space or %s, so a team name has to be appended with a
     * separating space by the caller.
     */
    public static String KTK_NOPLAYERSTOGIVESTATUS = "Nessun giocatore a cui assegnare lo status di King nella squadra";	
	
    /**
     * Search-and-destroy texts. SandD_THETEAM ends with a space and SandD_GOTPOINTS opens with
     * one. Joined around a team name, they read "§aIl team X §aguadagna 2 punti…", where the 2 is
     * fixed text, not a value.
     */
    public static String SandD_TIMELIMIT_REACHED = "§aTempo limite round raggiunto!";
    public static String SandD_THETEAM = "§aIl team ";
    public static String SandD_GOTPOINTS = " §aguadagna 2 punti per aver protetto le bombe.";
    /**
     * Ends with a trailing space, so an appended time value sits one space after "tra".
     */
    public static String SandD_REMAININGTIME = "§aIl round attuale si concluderà tra ";
    public static String SandD_NOTRIGGERED = "La bomba non è innescata. Continua a difendere!";
    /**
     * Short labels and fragments with no edge spaces or codes. Progress names, player names and
     * site names have to be placed beside them with spaces added.
     */
    public static String SandD_DEFUSE = "Disinnescamento bomba";
    public static String SandD_DEFUSECOMPLETE = "ha disinnescato la bomba";
    public static String SandD_TRIGGER = "Innescamento bomba";
    public static String SandD_TRIGGERED = "ha innescato la bomba su";
    public static String SandD_AREEXPLODED = "è esploso!";
    public static String SandD_DISTANCE = "Distanza";
    public static String SandD_LOCBOMB = "Loc. Bomba";
    /**
     * Kill-confirmed texts. Each opens with a colour code and a space, so a collector's name can
     * come directly before it. The team colour is written into each of the four variants.
     */
    public static String KC_CONFIRMRED = "§a conferma l'uccisione per la squadra §cRossa";
    public static String KC_CONFIRMBLUE = "§a conferma l'uccisione per la squadra §9Blu";
    public static String KC_DENYRED = "§c nega l'uccisione per la squadra §cRossa";
    public static String KC_DENYBLUE = "§c nega l'uccisione per la squadra §9Blu";
    /**
     * RUN_BUTTONCONFIRM opens with a space, but RTP_POINT and DOM_ALREADYCONQUEST start with a
     * code and no space. A name placed before those two needs its own trailing space.
     */
    public static String RUN_BUTTONCONFIRM = "§a effettua un punto premendo il pulsante";
    public static String RTP_POINT = "§aeffettua un punto raggiungendo il punto nemico!";
    public static String DOM_ALREADYCONQUEST = "§aè già sotto controllo!";
    /**
     * DOM_CONQUESTOF and the two team-conquest texts end without a space. Any point name appended
     * to them has to bring a leading space.
     */
    public static String DOM_ENEMIESINAREA = "§cCi sono nemici in zona!";
    public static String DOM_CONQUESTOF = "§aConquista di";
    public static String DOM_REDTEAMCONQUEST = "§aLa squadra §cRossa §aconquista";
    public static String DOM_BLUETEAMCONQUEST = "§aLa squadra §9Blu §aconquista";
    /**
     * Ends with the §4 code, so an appended energy value carries that style.
     */
    public static String DTC_COREENERGIE = "§cEnergia nucleo : §4";
    /**
     * DTC_ALLYCORE is a complete denial sentence; the two DESTROYCORE texts that follow are
     * fragments ending in a colour code for the player name appended after them.
     */
    public static String DTC_ALLYCORE = "§cNon puoi distruggere il nucleo della tua squadra!";
    /**
     * The byred version ends with "§c " and a trailing space, while the byblue version ends with
     * "§9" and no space. The gap between "da" and an appended name differs between the two.
     */
    public static String DTC_DESTROYCORE_BYRED = "§eUna parte del nucleo §9Blu §eè stato distrutto da §c ";
    public static String DTC_DESTROYCORE_BYBLUE = "§eUna parte del nucleo §cRosso §eè stato distrutto da §9";
    /**
     * HORDE_COMPL and HORDE_MOBSKILLED are labels for a value. HORDE_MONSTER_SPAWNED and
     * HORDE_REM_LIFE open with a space so they can follow a count, as in "12 mostri spawnati!".
     */
    public static String HORDE_COMPL = "Completamento ondata attuale";
    public static String HORDE_MOBSKILLED = "Totale Mobs uccisi";
    public static String HORDE_NEW_WAVE = "§cNuova ondata in arrivo!";
    public static String HORDE_MONSTER_SPAWNED = " mostri spawnati!";
    public static String HORDE_REM_LIFE = " vite rimaste!";
    public static String HORDE_READY = "§cPreparatevi!";
    /**
     * Ends with the §b code and no space, so an appended level number reads as "§aLIVELLO §b3".
     */
    public static String HORDE_LEVEL = "§aLIVELLO §b";
    /**
     * SPLEEF_OUT opens with a space to follow a player name, and SPLEEF_STARTIN ends with one to
     * precede a count. SPLEEF_END and SPLEEF_WINNER have neither.
     */
    public static String SPLEEF_OUT = " è caduto dall'arena";
    public static String SPLEEF_END = "LA PARTITA SI E' CONCLUSA!";
    public static String SPLEEF_WINNER = "VINCE IL ROUND.";
    public static String SPLEEF_STARTIN = "La partita inizierà in ";		
	
    /**
     * Two %s slots, filled in order with the nearest player's name and the distance.
     */
    public static String HG_COMPASS = "§aGiocatore più vicino : §c%s §7Distanza : §9%s";
    /**
     * The fallback to HG_COMPASS. It has no %s slot, so it needs no formatting arguments and can
     * be shown as it is.
     */
    public static String HG_COMPASS_TOSPAWN = "§cNessun giocatore nelle vicinanze, la bussola punta allo spawn.";
    public static String HG_FINALBATTLE_1MIN = "§cLa battaglia finale inizierà tra 1 minuto!";
    public static String HG_FINALBATTLE_TP = "§cBattaglia finale! Tutti i giocatori vengono teleportati!";
    /**
     * Hunger Games announcements. Each is a full sentence with a leading colour code, except
     * HG_PLAYERS_REMAINING, which expects a count placed before it.
     */
    public static String HG_GAMEOVER = "§cLa partita è terminata!";
    public static String HG_INV_REMOVED = "§cInvincibilità rimossa! Che la battaglia abbia inizio!";
    public static String HG_KICK = "§cLa partita è già iniziata, non puoi entrare!";
    /**
     * Ends with §e and no space, so an appended killer name carries that code.
     */
    public static String HG_KILLEDBY = "§cSei stato ucciso da §e";
    public static String HG_PLAYERS_REMAINING = "giocatori rimasti!";
    public static String HG_YOUWON = "§aHai vinto gli Hunger Games!";
	
    /**
     * END_BEST ends with a space and END_THETEAM has none. END_WINTHEGAME opens with "§8 " so a
     * team name can sit directly before it. END_RESTARTIN ends with §d for an appended count.
     */
    public static String END_BEST = "§gMiglior ";
    public static String END_NEXTMAP = "§cProssima mappa scelta tramite votazione :";
    public static String END_THETEAM = "§8La Squadra";
    public static String END_WINTHEGAME = "§8 ha vinto la partita!";
    public static String END_THANKS = "§6Grazie per aver giocato!";
    public static String END_RESTARTIN = "§eIl server verrà riavviato in §d";
    /**
     * Singular and plural endings for END_RESTARTIN. Both open with a space, as in "§eIl server
     * verrà riavviato in §d5 §esecondi!".
     */
    public static String END_SECOND = " §esecondo!";
    public static String END_SECONDS = " §esecondi!";
	
    /**
     * Two %s slots, filled in order: the red team's kills first, then blue's. For example,
     * String.format(END_REDMOREKILLS, 12, 9) gives "…effettuato 12 kills! contro le 9 dei §9Blu.".
     * A translation that needs the other order can use %2$s and %1$s.
     */
    public static String END_REDMOREKILLS = "§dVince la squadra §cRossa §dper aver effettuato %s kills! contro le %s dei §9Blu.";
    public static String END_BLUEMOREKILLS = "§dVince la squadra §9Blu §dper aver effettuato %s kills! contro le %s dei §cRossi.";
	
    /**
     * Vote texts. VOTE_ALREADYVOTED, VOTE_MAXVOTERESTARTWITH and VOTE_TOTALVOTEFOR end with a
     * space for an appended map name. VOTE_INVALIDMAP and VOTE_MAPVOTED end with a colon, ready
     * for a list that follows.
     */
    public static String VOTE_REMOVED = "§a Voto rimosso con successo!";
    public static String VOTE_NEVERVOTED = "§a Non hai ancora votato!";
    public static String VOTE_ALREADYVOTED = "§a Hai già votato la mappa : ";
    public static String VOTE_REMOVEOLD = "§b Digita /vote remove per cancellare il vecchio voto.";
    public static String VOTE_MAXVOTEREACHED = "§c La votazione ha raggiunto il numero necessario di voti!";
    public static String VOTE_MAXVOTERESTARTWITH = "§a Il server verrà riavviato con la seguente mappa : ";
    public static String VOTE_INVALIDMAP = "§bLa mappa inserita non è valida! - §cLista mappe per modalità:";
    public static String VOTE_REGISTERED = "§a Il tuo voto è stato registrato!";
    public static String VOTE_TOTALVOTEFOR = "Voti totali per la mappa ";
    public static String VOTE_MAPVOTED = "§c Mappe votate :";
    public static String VOTE_EXAMPLE = "§b Esempio per l'uso :";
    /**
     * The two example lines end with a colon; the command text they introduce is not part of these
     * strings.
     */
    public static String VOTE_EXAMPLE1 = "§a - Per votare la prossima mappa digita :";
    public static String VOTE_EXAMPLE2 = "§c - Per rimuovere il tuo voto digita :";
	
    /**
     * Three numbered lines that together read as one short phrase. The defaults are 10 to 15
     * characters each, and the kit set below follows the same three-line pattern.
     */
    public static String SIGN_LINE_JOIN_1 = "Clicca qui";
    public static String SIGN_LINE_JOIN_2 = "per entrare";
    public static String SIGN_LINE_JOIN_3 = "nel gioco!";
	
    public static String SIGN_LINE_KIT_1 = "Clicca qui";
    public static String SIGN_LINE_KIT_2 = "per selezionare";
    public static String SIGN_LINE_KIT_3 = "un kit.";
	
    /**
     * Fallback notices with no colour codes, for empty lookups.
     */
    public static String STATS_NOPLAYERFOUND = "Nessun Player trovato";
    public static String STATS_LEDERBOARDSNOTAVAIBLE = "Classifica non Disponibile";
	
    public static String BONUS_GIVED = "§aHai ottenuto un bonus!";	
	
    /**
     * Death fragments with no subject and no edge spaces. DEATH_KILLEDBY and DEATH_HAVEKILLED sit
     * between two names. The cause texts follow the victim's name, and DEATH_DIED ("è morto") is
     * the generic one.
     */
    public static String DEATH_SELFKILL = "ha commesso degli errori.";
    public static String DEATH_KILLEDWITHHAND = "a mani nude.";
    public static String DEATH_KILLEDWITHBOW = "utilizzando l'arco.";
    public static String DEATH_KILLEDBY = "è stato ucciso da";
    public static String DEATH_HAVEKILLED = "ha ucciso";
    public static String DEATH_SUICIDE = "si è suicidato";
    public static String DEATH_FIRE = "è diventato cenere";
    public static String DEATH_SUFFOCATION = "è soffocato";
    public static String DEATH_FALL = "non sa resistere alle cadute.";
    public static String DEATH_LAVA = "si è fatto un bagno di lava";
    public static String DEATH_VOID = "è caduto nel vuoto";
    public static String DEATH_POISON = "è stato avvelenato";
    public static String DEATH_LIGHTNING = "è stato fulminato";
    public static String DEATH_DROWNING = "è annegato";
    public static String DEATH_MAGIC = "è stato ucciso con delle pozioni.";
    public static String DEATH_DIED = "è morto";
	
    /**
     * Auto-kit texts. AUTOKIT_SELECTION and AUTOKIT_ASDEFAULT bracket a kit name, and AUTOKIT_HELP
     * embeds a command with its own colour codes.
     */
    public static String AUTOKIT_REMOVED = "Kit automatico rimosso.";
    public static String AUTOKIT_SETFIRST = "Non hai impostato nessun kit.";
    public static String AUTOKIT_SELECTION = "Hai selezionato il kit";
    public static String AUTOKIT_ASDEFAULT = "come predefinito.";
    /**
     * AUTOKIT_NOPOINTS is a prefix meant to be followed by AUTOKIT_ANDKILLS when both points and
     * kills fall short. AUTOKIT_NOPOINTS2 and AUTOKIT_NOKILLS stand alone for the single-shortfall
     * cases.
     */
    public static String AUTOKIT_NOPOINTS = "Non disponi di punti";
    public static String AUTOKIT_ANDKILLS = "e kills a sufficienza";
    public static String AUTOKIT_NOPOINTS2 = "Non disponi di punti a sufficienza";
    public static String AUTOKIT_NOKILLS = "Non disponi di kills a sufficienza";
    public static String AUTOKIT_NOVALIDKIT = "Il kit digitato non è valido!";
    public static String AUTOKIT_HELP = "§bDigita §a/autokit <nomekit> §bper impostarne uno.";
    public static String AUTOKIT_NOAUTOKIT = "Non hai impostato nessun kit";
    public static String AUTOKIT_CURRENT = "Il tuo Kit automatico attualmente impostato è";
	
    /**
     * The five-block distance in KIT_OUTSPAWN exists only in the text. No distance is checked
     * here, so editing the number changes the message, not the rule.
     */
    public static String KIT_ALREADY = "Hai già selezionato il kit per questo round!";
    public static String KIT_OUTSPAWN = "Puoi utilizzare questo comando solo entro 5 blocchi dallo spawn di squadra";
    public static String KIT_HELP = "§bInfo : §a/autokit <nomekit> §bimposta un kit di default.";
    public static String KIT_AVAILABLE = "Kit disponibili :";
    /**
     * Both start with §c, unlike the kit texts just above, which carry no codes.
     */
    public static String KITS_DISABLED = "§cI kit sono disattivati.";
    public static String KITS_PERM_ERR = "§cNon hai i permessi per utilizzare questo kit.";
	
    /**
     * PERKS_SELECTED expects a perk name after it. The "/perks remove" command and the zero-kill
     * condition in PERKS_REMOVEINFO are stated in words only; nothing in this class checks them.
     */
    public static String PERKS_SELECTED = "Hai selezionato il perk";
    public static String PERKS_ALREADYSEL = "Hai già selezionato un perk per questo round.Digita /perks remove";
    public static String PERKS_COUNTRESETTED = "Il conteggio è stato azzerato";
    public static String PERKS_ONEFORROUND = "Puoi selezionare un solo vantaggio per round.";
    public static String PERKS_REMOVED = "Vantaggio rimosso.";
    public static String PERKS_REMOVEINFO = "Per rimuovere il vantaggio,devi avere 0 kills effettuate nel corrente round.";
	
    /**
     * Results labels. RESULTS_PAGE precedes a page number, and RESULTS_HEADER names the columns as
     * plain text, not as a format template.
     */
    public static String RESULTS_PAGE = "Pagina";
    public static String RESULTS_MAINTITLE = "Classifica Generale";
    public static String RESULTS_NEXTPAGE = "per la pagina seguente.";
    public static String RESULTS_HEADER = "Posizione - Nickname - Numero Kills";
    public static String RESULTS_LEADERBOARDS = "Classifica";
    public static String RESULTS_LBHELP = "(Classifica generale)";
	
    /**
     * RESPAWN_IN precedes a delay value. RESPAWN_INFO embeds two commands with their own codes,
     * and RESPAWN_PBOMB and RESPAWN_DBOMB are opposite instructions.
     */
    public static String RESPAWN_IN = "Verrai respawnato in";
    public static String RESPAWN_NOINGAME = "Non sei in gioco,verrai teleportato nella lounge";
    public static String RESPAWN_SPLEEF = "Stai per essere teleportato nella lounge";
    public static String RESPAWN_NOTEAM = "Nessun team trovato";
    public static String RESPAWN_INFO = "§aDigita §9/kit§a per selezionare un kit o /perks per un vantaggio.";
    public static String RESPAWN_PBOMB = "Proteggi le bombe!";
    public static String RESPAWN_DBOMB = "Distruggi le bombe!";
    public static String SPAWN_DENIED = "Non puoi teleportarti durante la partita!";
	
    /**
     * POINTS_TOT precedes a number. POINTS_POINT and POINTS_POINTS are the singular and plural
     * nouns, as in "Hai totalizzato 1 punto" and "Hai totalizzato 3 punti".
     */
    public static String POINTS_TOT = "Hai totalizzato";
    public static String POINTS_POINT = "punto";
    public static String POINTS_POINTS = "punti";	
	
    /**
     * Help descriptions, each wrapped in brackets with no colour codes. They read as notes placed
     * beside a command name supplied elsewhere.
     */
    public static String HELP_JOIN = "(Per joinare nella partita se già iniziata)";
    public static String HELP_KIT = "(Per scegliere il kit ad ogni round)";
    public static String HELP_AUTOKIT = "(Assegna automaticamente un kit ad ogni round)";
    public static String HELP_PERKS = "(Seleziona un vantaggio.)";
    public static String HELP_TEAM = "(Riepilogo dei team)";
    public static String HELP_RULES = "(Regole di gioco.)";
    public static String HELP_TC = "(Team Chat)";
    public static String HELP_STATS = "(Riepilogo statistiche)";
    public static String HELP_RESULTS = "(Classifica Top 10)";
    public static String HELP_SPAWN = "(Per teleportarti nella lounge)";
    public static String HELP_VOTE = "(Vota la prossima mappa.)";
	
    /**
     * Statistics labels, each meant to be followed by a value. STATS_NOPERKS is the text shown in
     * place of a perk name when none is set.
     */
    public static String STATS_CURRENTMAP = "Mappa Attuale";
    public static String STATS_MODE = "Modalità";
    public static String STATS_ELAPSEDTIME = "Tempo trascorso";
    public static String STATS_MOBSKILLED = "Mobs sconfitti";
    public static String STATS_PERSONAL = "Personali";
    public static String STATS_KILLSCURRENTGAME = "Uccisioni partita corrente";
    public static String STATS_DEATHCURRENTGAME = "Morti partita corrente";
    public static String STATS_POINTSCURRENTGAME = "Punti totalizzati";
    public static String STATS_TOTALKILLS = "Uccisioni (tutte)";
    public static String STATS_TOTALDEATHS = "Morti (tutte)";
    public static String STATS_KILLSINAROW = "Uccisioni consecutive";
    public static String STATS_SELECTEDPERKS = "Perk selezionato";
    public static String STATS_NOPERKS = "Nessuno.";
	
    /**
     * Menu labels. ICONMENU_REQUIRE, ICONMENU_KILLSAND and ICONMENU_KILLS/ICONMENU_POINTS combine
     * around numbers, as in "Richiede 5 Kills e 10 punti" when spaces are added.
     */
    public static String ICONMENU_KITSELECTED = "E' stato selezionato il kit";
    public static String ICONMENU_SELKIT = "Selezione Kit";
    public static String ICONMENU_SELPERKS = "Selezione Perks";
    public static String ICONMENU_REQUIRE = "Richiede";
    public static String ICONMENU_KILLSAND = "Kills e";
    public static String ICONMENU_KILLS = "Kills";
    public static String ICONMENU_POINTS = "punti";
	
    /**
     * Item display names rather than chat lines. KIT_PICKDNAME switches to §b partway through, so
     * only its second half takes that colour.
     */
    public static String KIT_TNTDNAME = "TNT (Posiziona per Innescare/Disinnescare)";
    public static String KIT_PICKDNAME = "Piccone §bDistruggi il nucleo nemico!";
	
    public static String PERKS_AVAILABLE = "Vantaggio disponibile!";
	
    /**
     * The five-second window is part of the wording only and is not tied to any timer value here.
     */
    public static String LOGINCMD_DENY = "Non puoi Utilizzare il login negli ultimi 5 sec. del timer!";
    public static String LOGINCMD_DENY1 = "Devi attendere che la partita inizi!";
	
    /**
     * DEFAULT_KIT is a bare label. DEFAULT_KITREM embeds §b before the command and §a after it, so
     * the text that follows the command returns to §a.
     */
    public static String DEFAULT_KIT = "Kit automatico";
    public static String DEFAULT_KITREM = "Digita §b/autokit remove §aper rimuoverlo.";
    public static String LOUNGE_DENY = "§cNon puoi rimanere qui!";

    /**
     * Sidebar titles, each within the 32 characters a title may hold (§ codes included).
     */
    public static String SB_KTK = "§6Kill the King";
    /**
     * SB_KTT has no MAIN_ counterpart among the long mode names above.
     */
    public static String SB_KTT = "§6Kill the Target";
    public static String SB_CTF = "§6Capture the Flag";
    public static String SB_TDM = "§6Team Deathmatch";
    public static String SB_TDM4 = "§6Team Deathmatch 4";
    public static String SB_DM = "§6Deathmatch";
    public static String SB_KC = "§6Kill Confirmed";
    public static String SB_DOM = "§6Domination";
    public static String SB_RUN = "§6RunGame";
    public static String SB_SandD = "§6Search and Destroy";
    public static String SB_DTC = "§6Destroy the Core";
    public static String SB_HORDE = "§6Horde";
    public static String SB_SPLEEF = "§6Spleef";
    public static String SB_WG = "§6Weapon Game";
    public static String SB_RTP = "§6Reach the Point";
    public static String SB_HG = "§6Hunger Games";
    /**
     * Extra Hunger Games sidebar lines, each with its own colour code. Like the other SB_ texts,
     * they are loaded by key in LoadMessage.
     */
    public static String SB_HG_INV = "§dInvincibilità";
    public static String SB_HG_SURVIVE = "§cSopravvivi!";
    public static String SB_HG_TRIBUTES = "§aTributi";

    /**
     * Replaces each field with the value at the key of the same spelling in Main.languageconfig,
     * after converting & to §. Renaming a field therefore means renaming its key in the
     * configuration file. Each call reads the values the configuration object holds at that
     * moment. A call with the flag off leaves every field as it was, whether default or loaded
     * earlier.
     */
    public static void LoadMessage() {
		
	// Precondition: Main.languageconfig must already be assigned. This check sits outside the try
	// block, so any exception thrown here reaches the caller instead of being logged.
	if(!Main.languageconfig.getBoolean("USE_LANGUAGE_CONFIG")) return;
		
	// One try covers every assignment, so the first lookup that throws ends the pass. Fields
	// assigned before it keep their new text, and every later field keeps the value it had before
	// the call. If a lookup yields null, the chained replaceAll throws NullPointerException, which
	// is caught below.
	try{		
            // replaceAll takes a regular expression. Neither & nor § has a special meaning there,
            // so every & becomes §, including one meant as a literal ampersand: "&cStop & go"
            // becomes "§cStop § go". Each character replaces exactly one, so the length does not
            // change.
            DENIED_MSG = Main.languageconfig.getString("DENIED_MSG").replaceAll("&", "§");
            WORLDBORDERLIMIT = Main.languageconfig.getString("WORLDBORDERLIMIT").replaceAll("&", "§");
            RESTART_MESSAGE = Main.languageconfig.getString("RESTART_MESSAGE").replaceAll("&", "§");
            GAME_START = Main.languageconfig.getString("GAME_START").replaceAll("&", "§");
            GAME_MINPLAYER = Main.languageconfig.getString("GAME_MINPLAYER").replaceAll("&", "§");
            GAME_PREGAMETIMER = Main.languageconfig.getString("GAME_PREGAMETIMER").replaceAll("&", "§");
            GAME_PREGAMETIMERSECOND = Main.languageconfig.getString("GAME_PREGAMETIMERSECOND").replaceAll("&", "§");
            GAME_PREGAMETIMERSECONDS = Main.languageconfig.getString("GAME_PREGAMETIMERSECONDS").replaceAll("&", "§");
            GAME_TIMELIMIT = Main.languageconfig.getString("GAME_TIMELIMIT").replaceAll("&", "§");
            GAME_ELAPSEDTIME = Main.languageconfig.getString("GAME_ELAPSEDTIME").replaceAll("&", "§");
            GAME_ELAPSEDTIME2 = Main.languageconfig.getString("GAME_ELAPSEDTIME2").replaceAll("&", "§");
            // A configured GAME_YOURTEAM should keep exactly one %s. The conversion leaves %
            // untouched, so format slots pass through as written.
            GAME_YOURTEAM = Main.languageconfig.getString("GAME_YOURTEAM").replaceAll("&", "§");
            GAME_COMMAND_UNAVAIBLE = Main.languageconfig.getString("GAME_COMMAND_UNAVAIBLE").replaceAll("&", "§");
            GAME_DROPITEMAFTERRESPAWN = Main.languageconfig.getString("GAME_DROPITEMAFTERRESPAWN").replaceAll("&", "§");
            CHEST_SPAWNED = Main.languageconfig.getString("CHEST_SPAWNED").replaceAll("&", "§");		
            // Team colours arrive here as &c or &9 in the file and become §c or §9. A team name
            // written without a code loses the colour the default gave it.
            TEAM_RED = Main.languageconfig.getString("TEAM_RED").replaceAll("&", "§");
            TEAM_BLUE = Main.languageconfig.getString("TEAM_BLUE").replaceAll("&", "§");
            TEAM_GREEN = Main.languageconfig.getString("TEAM_GREEN").replaceAll("&", "§");
            TEAM_YELLOW = Main.languageconfig.getString("TEAM_YELLOW").replaceAll("&", "§");
            CHECKPOINT_THETEAM = Main.languageconfig.getString("CHECKPOINT_THETEAM").replaceAll("&", "§");
            CHECKPOINT_WINTHEGAME = Main.languageconfig.getString("CHECKPOINT_WINTHEGAME").replaceAll("&", "§");
            CHECKPOINT_MADE = Main.languageconfig.getString("CHECKPOINT_MADE").replaceAll("&", "§");
            CHECKPOINT_ANDWIN = Main.languageconfig.getString("CHECKPOINT_ANDWIN").replaceAll("&", "§");
            CHECKPOINT_NOLIFE = Main.languageconfig.getString("CHECKPOINT_NOLIFE").replaceAll("&", "§");
            CHECKPOINT_LEVELREACHED = Main.languageconfig.getString("CHECKPOINT_LEVELREACHED").replaceAll("&", "§");
            CHECKPOINT_ROUND = Main.languageconfig.getString("CHECKPOINT_ROUND").replaceAll("&", "§");
            CHECKPOINT_ROUNDPLAYED = Main.languageconfig.getString("CHECKPOINT_ROUNDPLAYED").replaceAll("&", "§");
            TIMELIMIT_GAMEOVER = Main.languageconfig.getString("TIMELIMIT_GAMEOVER").replaceAll("&", "§");
            TIMELIMIT_4TEAMDRAW = Main.languageconfig.getString("TIMELIMIT_4TEAMDRAW").replaceAll("&", "§");
            TIMELIMIT_2TEAMDRAW = Main.languageconfig.getString("TIMELIMIT_2TEAMDRAW").replaceAll("&", "§");
            TIMELIMIT_TEAMDRAWPK = Main.languageconfig.getString("TIMELIMIT_TEAMDRAWPK").replaceAll("&", "§");
            TIMELIMIT_REACHED = Main.languageconfig.getString("TIMELIMIT_REACHED").replaceAll("&", "§");
            TIMELIMIT_DMMADETOP = Main.languageconfig.getString("TIMELIMIT_DMMADETOP").replaceAll("&", "§");
            TIMELIMIT_DMINSIDE = Main.languageconfig.getString("TIMELIMIT_DMINSIDE").replaceAll("&", "§");
            TIMELIMIT_MOREKILLS = Main.languageconfig.getString("TIMELIMIT_MOREKILLS").replaceAll("&", "§");	
            TIMELIMIT_WINTHETEAM = Main.languageconfig.getString("TIMELIMIT_WINTHETEAM").replaceAll("&", "§");
            JOIN_JOINGAME = Main.languageconfig.getString("JOIN_JOINGAME").replaceAll("&", "§");
            JOIN_JOINEDTEAM = Main.languageconfig.getString("JOIN_JOINEDTEAM").replaceAll("&", "§");
            JOIN_HELP = Main.languageconfig.getString("JOIN_HELP").replaceAll("&", "§");
            JOIN_PERFORM = Main.languageconfig.getString("JOIN_PERFORM").replaceAll("&", "§");
            JOIN_KILLS = Main.languageconfig.getString("JOIN_KILLS").replaceAll("&", "§");
            GAME_INV_TIMER_REM = Main.languageconfig.getString("GAME_INV_TIMER_REM").replaceAll("&", "§");
            GAME_INV_TIMER = Main.languageconfig.getString("GAME_INV_TIMER").replaceAll("&", "§");
            MAIN_JOINMSG = Main.languageconfig.getString("MAIN_JOINMSG").replaceAll("&", "§");
            MAIN_KICKMSG = Main.languageconfig.getString("MAIN_KICKMSG").replaceAll("&", "§");
            MAIN_LEFTMSG = Main.languageconfig.getString("MAIN_LEFTMSG").replaceAll("&", "§");
            MAIN_WELCOME = Main.languageconfig.getString("MAIN_WELCOME").replaceAll("&", "§");
            MAIN_RULES = Main.languageconfig.getString("MAIN_RULES").replaceAll("&", "§");
            MAIN_SUMMARY = Main.languageconfig.getString("MAIN_SUMMARY").replaceAll("&", "§");
            MAIN_POINTSREACH = Main.languageconfig.getString("MAIN_POINTSREACH").replaceAll("&", "§");
            MAIN_HAVEFUN = Main.languageconfig.getString("MAIN_HAVEFUN").replaceAll("&", "§");
            MAIN_KTK = Main.languageconfig.getString("MAIN_KTK").replaceAll("&", "§");
            MAIN_CTF = Main.languageconfig.getString("MAIN_CTF").replaceAll("&", "§");
            MAIN_TDM = Main.languageconfig.getString("MAIN_TDM").replaceAll("&", "§");
            MAIN_TDM4 = Main.languageconfig.getString("MAIN_TDM4").replaceAll("&", "§");
            MAIN_KC = Main.languageconfig.getString("MAIN_KC").replaceAll("&", "§");
            MAIN_DM = Main.languageconfig.getString("MAIN_DM").replaceAll("&", "§");
            MAIN_DTC = Main.languageconfig.getString("MAIN_DTC").replaceAll("&", "§");
            MAIN_DOM = Main.languageconfig.getString("MAIN_DOM").replaceAll("&", "§");
            MAIN_SandD = Main.languageconfig.getString("MAIN_SandD").replaceAll("&", "§");
            MAIN_RUN = Main.languageconfig.getString("MAIN_RUN").replaceAll("&", "§");
            MAIN_SPLEEF = Main.languageconfig.getString("MAIN_SPLEEF").replaceAll("&", "§");
            MAIN_HORDE = Main.languageconfig.getString("MAIN_HORDE").replaceAll("&", "§");
            MAIN_RTP = Main.languageconfig.getString("MAIN_RTP").replaceAll("&", "§");
            MAIN_WG = Main.languageconfig.getString("MAIN_WG").replaceAll("&", "§");
            MAIN_HG = Main.languageconfig.getString("MAIN_HG").replaceAll("&", "§");
            MAIN_BEST_PLAYER = Main.languageconfig.getString("MAIN_BEST_PLAYER").replaceAll("&", "§");
            MAIN_KILLSMADED = Main.languageconfig.getString("MAIN_KILLSMADED").replaceAll("&", "§");
            MAIN_DIED = Main.languageconfig.getString("MAIN_DIED").replaceAll("&", "§");
            MAIN_DIED_TIMES = Main.languageconfig.getString("MAIN_DIED_TIMES").replaceAll("&", "§");
            TC_ENABLED = Main.languageconfig.getString("TC_ENABLED").replaceAll("&", "§");
            TC_DISABLED = Main.languageconfig.getString("TC_DISABLED").replaceAll("&", "§");
            PLAYER_JUSTRESPAWNED = Main.languageconfig.getString("PLAYER_JUSTRESPAWNED").replaceAll("&", "§");
            MOTD_WAITINGROOM = Main.languageconfig.getString("MOTD_WAITINGROOM").replaceAll("&", "§"); 
            MOTD_ALLVSALL = Main.languageconfig.getString("MOTD_ALLVSALL").replaceAll("&", "§");
            MOTD_TEXT = Main.languageconfig.getString("MOTD_TEXT").replaceAll("&", "§");
            LOGIN_LOGINMESSAGE = Main.languageconfig.getString("LOGIN_LOGINMESSAGE").replaceAll("&", "§");
            JOIN_HELPMESSAGE = Main.languageconfig.getString("JOIN_HELPMESSAGE").replaceAll("&", "§");
            // WOLF_OWNER and HORSE_STEED are templates, so their configured values need one %s
            // each to receive the owner's name.
            WOLF_OWNER = Main.languageconfig.getString("WOLF_OWNER").replaceAll("&", "§");
            HORSE_STEED = Main.languageconfig.getString("HORSE_STEED").replaceAll("&", "§");
            ZONEEDITDENIED = Main.languageconfig.getString("ZONEEDITDENIED").replaceAll("&", "§");
            PLACETYPEDENIED = Main.languageconfig.getString("PLACETYPEDENIED").replaceAll("&", "§");
            BREAKDENIED = Main.languageconfig.getString("BREAKDENIED").replaceAll("&", "§");
            PLACEDENIED = Main.languageconfig.getString("PLACEDENIED").replaceAll("&", "§");
            BUCKETDENIED = Main.languageconfig.getString("BUCKETDENIED").replaceAll("&", "§");
            FLINTDENIED = Main.languageconfig.getString("FLINTDENIED").replaceAll("&", "§");
            CHESTDENIED = Main.languageconfig.getString("CHESTDENIED").replaceAll("&", "§");
            TOOFAST = Main.languageconfig.getString("TOOFAST").replaceAll("&", "§");
            SIGN_NOPERM = Main.languageconfig.getString("SIGN_NOPERM").replaceAll("&", "§");
            SIGN_ALREADY = Main.languageconfig.getString("SIGN_ALREADY").replaceAll("&", "§");
            PVPLOUNGE = Main.languageconfig.getString("PVPLOUNGE").replaceAll("&", "§");
            ALLYPVP = Main.languageconfig.getString("ALLYPVP").replaceAll("&", "§");
            ALLYHORSEPVP = Main.languageconfig.getString("ALLYHORSEPVP").replaceAll("&", "§");
            ALLYWOLFPVP = Main.languageconfig.getString("ALLYWOLFPVP").replaceAll("&", "§");
            CTF_DROPFLAG = Main.languageconfig.getString("CTF_DROPFLAG").replaceAll("&", "§");
            CTF_PICKUPWITHFLAG = Main.languageconfig.getString("CTF_PICKUPWITHFLAG").replaceAll("&", "§");
            CTF_LEAVEWITHFLAG = Main.languageconfig.getString("CTF_LEAVEWITHFLAG").replaceAll("&", "§");
            CTF_FLAGATBASE = Main.languageconfig.getString("CTF_FLAGATBASE").replaceAll("&", "§");
            CTF_ENEMIESFLAGHOMELOC = Main.languageconfig.getString("CTF_ENEMIESFLAGHOMELOC").replaceAll("&", "§");
            CTF_ENEMIESFLAGLOC = Main.languageconfig.getString("CTF_ENEMIESFLAGLOC").replaceAll("&", "§");
            CTF_COMPASS_ALLY = Main.languageconfig.getString("CTF_COMPASS_ALLY").replaceAll("&", "§");
            CTF_INTERACTWITHFLAG = Main.languageconfig.getString("CTF_INTERACTWITHFLAG").replaceAll("&", "§");
            CTF_RIDINGWITHFLAGDROP = Main.languageconfig.getString("CTF_RIDINGWITHFLAGDROP").replaceAll("&", "§");
            CTF_RIDINGWITHFLAGGET = Main.languageconfig.getString("CTF_RIDINGWITHFLAGGET").replaceAll("&", "§");
            // The per-team CTF sentences are read separately. A configuration has to recolour each
            // one, since none of them is built from TEAM_RED or TEAM_BLUE.
            CTF_REDTEAMPOINT = Main.languageconfig.getString("CTF_REDTEAMPOINT").replaceAll("&", "§");
            CTF_BLUETEAMPOINT = Main.languageconfig.getString("CTF_BLUETEAMPOINT").replaceAll("&", "§");
            CTF_FLAGSAFE = Main.languageconfig.getString("CTF_FLAGSAFE").replaceAll("&", "§");
            CTF_TEAMFLAGDENIED = Main.languageconfig.getString("CTF_TEAMFLAGDENIED").replaceAll("&", "§");
            CTF_REDFLAGCAPTURED = Main.languageconfig.getString("CTF_REDFLAGCAPTURED").replaceAll("&", "§");
            CTF_BLUEFLAGCAPTURED = Main.languageconfig.getString("CTF_BLUEFLAGCAPTURED").replaceAll("&", "§");
            CTF_LOSTENEMIESFLAG = Main.languageconfig.getString("CTF_LOSTENEMIESFLAG").replaceAll("&", "§");
            KTK_CHANGEKING = Main.languageconfig.getString("KTK_CHANGEKING").replaceAll("&", "§");
            KTK_BLUEKINGLEFT = Main.languageconfig.getString("KTK_BLUEKINGLEFT").replaceAll("&", "§");
            KTK_REDKINGLEFT = Main.languageconfig.getString("KTK_REDKINGLEFT").replaceAll("&", "§");
            KTK_PENALTY = Main.languageconfig.getString("KTK_PENALTY").replaceAll("&", "§");
            KTK_REDGOTPENALTY = Main.languageconfig.getString("KTK_REDGOTPENALTY").replaceAll("&", "§");
            KTK_BLUEGOTPENALTY = Main.languageconfig.getString("KTK_BLUEGOTPENALTY").replaceAll("&", "§");
            KTK_COMPASS_ENEMY = Main.languageconfig.getString("KTK_COMPASS_ENEMY").replaceAll("&", "§");
            KTK_COMPASS_ALLY = Main.languageconfig.getString("KTK_COMPASS_ALLY").replaceAll("&", "§");
            KTK_COMPASS_KING = Main.languageconfig.getString("KTK_COMPASS_KING").replaceAll("&", "§");		
            KTK_KINGDEADBLUE1 = Main.languageconfig.getString("KTK_KINGDEADBLUE1").replaceAll("&", "§");
            KTK_KINGDEADBLUE2 = Main.languageconfig.getString("KTK_KINGDEADBLUE2").replaceAll("&", "§");
            KTK_KINGDEADRED1 = Main.languageconfig.getString("KTK_KINGDEADRED1").replaceAll("&", "§");
            KTK_KINGDEADRED2 = Main.languageconfig.getString("KTK_KINGDEADRED2").replaceAll("&", "§");
            // KTK_NEWKINGOFTEAM keeps its §r reset only if the configured value begins with &r.
            KTK_NEWKINGOFTEAM = Main.languageconfig.getString("KTK_NEWKINGOFTEAM").replaceAll("&", "§");
            KTK_NOPLAYERSTOGIVESTATUS = Main.languageconfig.getString("KTK_NOPLAYERSTOGIVESTATUS").replaceAll("&", "§");
            SandD_TIMELIMIT_REACHED = Main.languageconfig.getString("SandD_TIMELIMIT_REACHED").replaceAll("&", "§");
            SandD_THETEAM = Main.languageconfig.getString("SandD_THETEAM").replaceAll("&", "§");
            SandD_GOTPOINTS = Main.languageconfig.getString("SandD_GOTPOINTS").replaceAll("&", "§");
            SandD_REMAININGTIME = Main.languageconfig.getString("SandD_REMAININGTIME").replaceAll("&", "§");
            SandD_NOTRIGGERED = Main.languageconfig.getString("SandD_NOTRIGGERED").replaceAll("&", "§");
            SandD_DEFUSE = Main.languageconfig.getString("SandD_DEFUSE").replaceAll("&", "§");
            SandD_DEFUSECOMPLETE = Main.languageconfig.getString("SandD_DEFUSECOMPLETE").replaceAll("&", "§");
            SandD_TRIGGER = Main.languageconfig.getString("SandD_TRIGGER").replaceAll("&", "§");
            SandD_TRIGGERED = Main.languageconfig.getString("SandD_TRIGGERED").replaceAll("&", "§");
            SandD_AREEXPLODED = Main.languageconfig.getString("SandD_AREEXPLODED").replaceAll("&", "§");
            SandD_DISTANCE = Main.languageconfig.getString("SandD_DISTANCE").replaceAll("&", "§");
            SandD_LOCBOMB = Main.languageconfig.getString("SandD_LOCBOMB").replaceAll("&", "§");
            KC_CONFIRMRED = Main.languageconfig.getString("KC_CONFIRMRED").replaceAll("&", "§");
            KC_CONFIRMBLUE = Main.languageconfig.getString("KC_CONFIRMBLUE").replaceAll("&", "§");
            KC_DENYRED = Main.languageconfig.getString("KC_DENYRED").replaceAll("&", "§");
            KC_DENYBLUE = Main.languageconfig.getString("KC_DENYBLUE").replaceAll("&", "§");
            RUN_BUTTONCONFIRM = Main.languageconfig.getString("RUN_BUTTONCONFIRM").replaceAll("&", "§");
            RTP_POINT = Main.languageconfig.getString("RTP_POINT").replaceAll("&", "§");
            DOM_ALREADYCONQUEST = Main.languageconfig.getString("DOM_ALREADYCONQUEST").replaceAll("&", "§");
            DOM_ENEMIESINAREA = Main.languageconfig.getString("DOM_ENEMIESINAREA").replaceAll("&", "§");
            DOM_CONQUESTOF = Main.languageconfig.getString("DOM_CONQUESTOF").replaceAll("&", "§");
            DOM_REDTEAMCONQUEST = Main.languageconfig.getString("DOM_REDTEAMCONQUEST").replaceAll("&", "§");
            DOM_BLUETEAMCONQUEST = Main.languageconfig.getString("DOM_BLUETEAMCONQUEST").replaceAll("&", "§");
            DTC_COREENERGIE = Main.languageconfig.getString("DTC_COREENERGIE").replaceAll("&", "§");
            DTC_ALLYCORE = Main.languageconfig.getString("DTC_ALLYCORE").replaceAll("&", "§");
            DTC_DESTROYCORE_BYRED = Main.languageconfig.getString("DTC_DESTROYCORE_BYRED").replaceAll("&", "§");
            DTC_DESTROYCORE_BYBLUE = Main.languageconfig.getString("DTC_DESTROYCORE_BYBLUE").replaceAll("&", "§");
            HORDE_COMPL = Main.languageconfig.getString("HORDE_COMPL").replaceAll("&", "§");
            HORDE_MOBSKILLED = Main.languageconfig.getString("HORDE_MOBSKILLED").replaceAll("&", "§");
            HORDE_NEW_WAVE = Main.languageconfig.getString("HORDE_NEW_WAVE").replaceAll("&", "§");
            HORDE_MONSTER_SPAWNED = Main.languageconfig.getString("HORDE_MONSTER_SPAWNED").replaceAll("&", "§");
            HORDE_REM_LIFE = Main.languageconfig.getString("HORDE_REM_LIFE").replaceAll("&", "§");
            HORDE_READY = Main.languageconfig.getString("HORDE_READY").replaceAll("&", "§");
            HORDE_LEVEL = Main.languageconfig.getString("HORDE_LEVEL").replaceAll("&", "§");		
            SPLEEF_OUT = Main.languageconfig.getString("SPLEEF_OUT").replaceAll("&", "§");
            SPLEEF_END = Main.languageconfig.getString("SPLEEF_END").replaceAll("&", "§");
            SPLEEF_WINNER = Main.languageconfig.getString("SPLEEF_WINNER").replaceAll("&", "§");
            SPLEEF_STARTIN = Main.languageconfig.getString("SPLEEF_STARTIN").replaceAll("&", "§");		
            // HG_COMPASS keeps its two-slot layout only if the configured value also has two %s,
            // or two positional slots such as %1$s and %2$s.
            HG_COMPASS = Main.languageconfig.getString("HG_COMPASS").replaceAll("&", "§");
            HG_COMPASS_TOSPAWN = Main.languageconfig.getString("HG_COMPASS_TOSPAWN").replaceAll("&", "§");
            HG_FINALBATTLE_1MIN = Main.languageconfig.getString("HG_FINALBATTLE_1MIN").replaceAll("&", "§");
            HG_FINALBATTLE_TP = Main.languageconfig.getString("HG_FINALBATTLE_TP").replaceAll("&", "§");
            HG_GAMEOVER = Main.languageconfig.getString("HG_GAMEOVER").replaceAll("&", "§");
            HG_INV_REMOVED = Main.languageconfig.getString("HG_INV_REMOVED").replaceAll("&", "§");
            HG_KICK = Main.languageconfig.getString("HG_KICK").replaceAll("&", "§");
            HG_KILLEDBY = Main.languageconfig.getString("HG_KILLEDBY").replaceAll("&", "§");
            HG_PLAYERS_REMAINING = Main.languageconfig.getString("HG_PLAYERS_REMAINING").replaceAll("&", "§");
            HG_YOUWON = Main.languageconfig.getString("HG_YOUWON").replaceAll("&", "§");
            END_BEST = Main.languageconfig.getString("END_BEST").replaceAll("&", "§");
            END_NEXTMAP = Main.languageconfig.getString("END_NEXTMAP").replaceAll("&", "§");
            END_THETEAM = Main.languageconfig.getString("END_THETEAM").replaceAll("&", "§");
            END_WINTHEGAME = Main.languageconfig.getString("END_WINTHEGAME").replaceAll("&", "§");
            END_THANKS = Main.languageconfig.getString("END_THANKS").replaceAll("&", "§");
            END_RESTARTIN = Main.languageconfig.getString("END_RESTARTIN").replaceAll("&", "§");
            END_SECOND = Main.languageconfig.getString("END_SECOND").replaceAll("&", "§");
            END_SECONDS = Main.languageconfig.getString("END_SECONDS").replaceAll("&", "§");	
            // The two kill-count templates are read like any other key. Their slot order and count
            // in the file decide which count lands where.
            END_REDMOREKILLS = Main.languageconfig.getString("END_REDMOREKILLS").replaceAll("&", "§");
            END_BLUEMOREKILLS = Main.languageconfig.getString("END_BLUEMOREKILLS").replaceAll("&", "§");
            VOTE_REMOVED = Main.languageconfig.getString("VOTE_REMOVED").replaceAll("&", "§");
            VOTE_NEVERVOTED = Main.languageconfig.getString("VOTE_NEVERVOTED").replaceAll("&", "§");
            VOTE_ALREADYVOTED = Main.languageconfig.getString("VOTE_ALREADYVOTED").replaceAll("&", "§");
            VOTE_REMOVEOLD = Main.languageconfig.getString("VOTE_REMOVEOLD").replaceAll("&", "§");
            VOTE_MAXVOTEREACHED = Main.languageconfig.getString("VOTE_MAXVOTEREACHED").replaceAll("&", "§");
            VOTE_MAXVOTERESTARTWITH = Main.languageconfig.getString("VOTE_MAXVOTERESTARTWITH").replaceAll("&", "§");
            VOTE_INVALIDMAP = Main.languageconfig.getString("VOTE_INVALIDMAP").replaceAll("&", "§");
            VOTE_REGISTERED = Main.languageconfig.getString("VOTE_REGISTERED").replaceAll("&", "§");
            VOTE_TOTALVOTEFOR = Main.languageconfig.getString("VOTE_TOTALVOTEFOR").replaceAll("&", "§");
            VOTE_MAPVOTED = Main.languageconfig.getString("VOTE_MAPVOTED").replaceAll("&", "§");
            VOTE_EXAMPLE = Main.languageconfig.getString("VOTE_EXAMPLE").replaceAll("&", "§");
            VOTE_EXAMPLE1 = Main.languageconfig.getString("VOTE_EXAMPLE1").replaceAll("&", "§");
            VOTE_EXAMPLE2 = Main.languageconfig.getString("VOTE_EXAMPLE2").replaceAll("&", "§");
            // The six sign lines are read one key at a time; a missing third line stops the pass
            // before the kit lines are read.
            SIGN_LINE_JOIN_1 = Main.languageconfig.getString("SIGN_LINE_JOIN_1").replaceAll("&", "§");
            SIGN_LINE_JOIN_2 = Main.languageconfig.getString("SIGN_LINE_JOIN_2").replaceAll("&", "§");
            SIGN_LINE_JOIN_3 = Main.languageconfig.getString("SIGN_LINE_JOIN_3").replaceAll("&", "§");
            SIGN_LINE_KIT_1 = Main.languageconfig.getString("SIGN_LINE_KIT_1").replaceAll("&", "§");
            SIGN_LINE_KIT_2 = Main.languageconfig.getString("SIGN_LINE_KIT_2").replaceAll("&", "§");
            SIGN_LINE_KIT_3 = Main.languageconfig.getString("SIGN_LINE_KIT_3").replaceAll("&", "§");
            STATS_NOPLAYERFOUND = Main.languageconfig.getString("STATS_NOPLAYERFOUND").replaceAll("&", "§");
            STATS_LEDERBOARDSNOTAVAIBLE = Main.languageconfig.getString("STATS_LEDERBOARDSNOTAVAIBLE").replaceAll("&", "§");	
            BONUS_GIVED = Main.languageconfig.getString("BONUS_GIVED").replaceAll("&", "§");	
            DEATH_SELFKILL = Main.languageconfig.getString("DEATH_SELFKILL").replaceAll("&", "§");
            DEATH_KILLEDWITHHAND = Main.languageconfig.getString("DEATH_KILLEDWITHHAND").replaceAll("&", "§");
            DEATH_KILLEDWITHBOW = Main.languageconfig.getString("DEATH_KILLEDWITHBOW").replaceAll("&", "§");
            DEATH_KILLEDBY = Main.languageconfig.getString("DEATH_KILLEDBY").replaceAll("&", "§");
            DEATH_HAVEKILLED = Main.languageconfig.getString("DEATH_HAVEKILLED").replaceAll("&", "§");
            DEATH_SUICIDE = Main.languageconfig.getString("DEATH_SUICIDE").replaceAll("&", "§");
            DEATH_FIRE = Main.languageconfig.getString("DEATH_FIRE").replaceAll("&", "§");
            DEATH_SUFFOCATION = Main.languageconfig.getString("DEATH_SUFFOCATION").replaceAll("&", "§");
            DEATH_FALL = Main.languageconfig.getString("DEATH_FALL").replaceAll("&", "§");
            DEATH_LAVA = Main.languageconfig.getString("DEATH_LAVA").replaceAll("&", "§");
            DEATH_VOID = Main.languageconfig.getString("DEATH_VOID").replaceAll("&", "§");
            DEATH_POISON = Main.languageconfig.getString("DEATH_POISON").replaceAll("&", "§");
            DEATH_LIGHTNING = Main.languageconfig.getString("DEATH_LIGHTNING").replaceAll("&", "§");
            DEATH_DROWNING = Main.languageconfig.getString("DEATH_DROWNING").replaceAll("&", "§");
            DEATH_MAGIC = Main.languageconfig.getString("DEATH_MAGIC").replaceAll("&", "§");
            DEATH_DIED = Main.languageconfig.getString("DEATH_DIED").replaceAll("&", "§");
            AUTOKIT_REMOVED = Main.languageconfig.getString("AUTOKIT_REMOVED").replaceAll("&", "§");
            AUTOKIT_SETFIRST = Main.languageconfig.getString("AUTOKIT_SETFIRST").replaceAll("&", "§");
            AUTOKIT_SELECTION = Main.languageconfig.getString("AUTOKIT_SELECTION").replaceAll("&", "§");
            AUTOKIT_ASDEFAULT = Main.languageconfig.getString("AUTOKIT_ASDEFAULT").replaceAll("&", "§");
            AUTOKIT_NOPOINTS = Main.languageconfig.getString("AUTOKIT_NOPOINTS").replaceAll("&", "§");
            AUTOKIT_ANDKILLS = Main.languageconfig.getString("AUTOKIT_ANDKILLS").replaceAll("&", "§");
            AUTOKIT_NOPOINTS2 = Main.languageconfig.getString("AUTOKIT_NOPOINTS2").replaceAll("&", "§");
            AUTOKIT_NOKILLS = Main.languageconfig.getString("AUTOKIT_NOKILLS").replaceAll("&", "§");
            AUTOKIT_NOVALIDKIT = Main.languageconfig.getString("AUTOKIT_NOVALIDKIT").replaceAll("&", "§");
            AUTOKIT_HELP = Main.languageconfig.getString("AUTOKIT_HELP").replaceAll("&", "§");
            AUTOKIT_NOAUTOKIT = Main.languageconfig.getString("AUTOKIT_NOAUTOKIT").replaceAll("&", "§");
            AUTOKIT_CURRENT = Main.languageconfig.getString("AUTOKIT_CURRENT").replaceAll("&", "§");
            KIT_ALREADY = Main.languageconfig.getString("KIT_ALREADY").replaceAll("&", "§");
            KIT_OUTSPAWN = Main.languageconfig.getString("KIT_OUTSPAWN").replaceAll("&", "§");
            KIT_HELP = Main.languageconfig.getString("KIT_HELP").replaceAll("&", "§");
            KIT_AVAILABLE = Main.languageconfig.getString("KIT_AVAILABLE").replaceAll("&", "§");
            KITS_DISABLED = Main.languageconfig.getString("KITS_DISABLED").replaceAll("&", "§");
            KITS_PERM_ERR = Main.languageconfig.getString("KITS_PERM_ERR").replaceAll("&", "§");
            PERKS_SELECTED = Main.languageconfig.getString("PERKS_SELECTED").replaceAll("&", "§");
            PERKS_ALREADYSEL = Main.languageconfig.getString("PERKS_ALREADYSEL").replaceAll("&", "§");
            PERKS_COUNTRESETTED = Main.languageconfig.getString("PERKS_COUNTRESETTED").replaceAll("&", "§");
            PERKS_ONEFORROUND = Main.languageconfig.getString("PERKS_ONEFORROUND").replaceAll("&", "§");
            PERKS_REMOVED = Main.languageconfig.getString("PERKS_REMOVED").replaceAll("&", "§");
            PERKS_REMOVEINFO = Main.languageconfig.getString("PERKS_REMOVEINFO").replaceAll("&", "§");
            RESULTS_PAGE = Main.languageconfig.getString("RESULTS_PAGE").replaceAll("&", "§");
            RESULTS_MAINTITLE = Main.languageconfig.getString("RESULTS_MAINTITLE").replaceAll("&", "§");
            RESULTS_NEXTPAGE = Main.languageconfig.getString("RESULTS_NEXTPAGE").replaceAll("&", "§");
            RESULTS_HEADER = Main.languageconfig.getString("RESULTS_HEADER").replaceAll("&", "§");
            RESULTS_LEADERBOARDS = Main.languageconfig.getString("RESULTS_LEADERBOARDS").replaceAll("&", "§");
            RESULTS_LBHELP = Main.languageconfig.getString("RESULTS_LBHELP").replaceAll("&", "§");		
            RESPAWN_IN = Main.languageconfig.getString("RESPAWN_IN").replaceAll("&", "§");
            RESPAWN_NOINGAME = Main.languageconfig.getString("RESPAWN_NOINGAME").replaceAll("&", "§");		
            RESPAWN_SPLEEF = Main.languageconfig.getString("RESPAWN_SPLEEF").replaceAll("&", "§");
            RESPAWN_NOTEAM = Main.languageconfig.getString("RESPAWN_NOTEAM").replaceAll("&", "§");		
            RESPAWN_INFO = Main.languageconfig.getString("RESPAWN_INFO").replaceAll("&", "§");
            RESPAWN_PBOMB = Main.languageconfig.getString("RESPAWN_PBOMB").replaceAll("&", "§");
            RESPAWN_DBOMB = Main.languageconfig.getString("RESPAWN_DBOMB").replaceAll("&", "§");
            SPAWN_DENIED = Main.languageconfig.getString("SPAWN_DENIED").replaceAll("&", "§");		
            POINTS_TOT = Main.languageconfig.getString("POINTS_TOT").replaceAll("&", "§");
            POINTS_POINT = Main.languageconfig.getString("POINTS_POINT").replaceAll("&", "§");
            POINTS_POINTS = Main.languageconfig.getString("POINTS_POINTS").replaceAll("&", "§");		
	    // From HELP_JOIN through ICONMENU_POINTS the statements are indented differently, but they
	    // follow the same read-and-convert pattern as the rest.
	    HELP_JOIN = Main.languageconfig.getString("HELP_JOIN").replaceAll("&", "§");
	    HELP_KIT = Main.languageconfig.getString("HELP_KIT").replaceAll("&", "§");
	    HELP_AUTOKIT = Main.languageconfig.getString("HELP_AUTOKIT").replaceAll("&", "§");
	    HELP_PERKS = Main.languageconfig.getString("HELP_PERKS").replaceAll("&", "§");
	    HELP_TEAM = Main.languageconfig.getString("HELP_TEAM").replaceAll("&", "§");
	    HELP_RULES = Main.languageconfig.getString("HELP_RULES").replaceAll("&", "§");
	    HELP_TC = Main.languageconfig.getString("HELP_TC").replaceAll("&", "§");
	    HELP_STATS = Main.languageconfig.getString("HELP_STATS").replaceAll("&", "§");
	    HELP_RESULTS = Main.languageconfig.getString("HELP_RESULTS").replaceAll("&", "§");
	    HELP_SPAWN = Main.languageconfig.getString("HELP_SPAWN").replaceAll("&", "§");
	    HELP_VOTE = Main.languageconfig.getString("HELP_VOTE").replaceAll("&", "§");
	    STATS_CURRENTMAP = Main.languageconfig.getString("STATS_CURRENTMAP").replaceAll("&", "§");
	    STATS_MODE = Main.languageconfig.getString("STATS_MODE").replaceAll("&", "§");
	    STATS_ELAPSEDTIME = Main.languageconfig.getString("STATS_ELAPSEDTIME").replaceAll("&", "§");
	    STATS_MOBSKILLED = Main.languageconfig.getString("STATS_MOBSKILLED").replaceAll("&", "§");
	    STATS_PERSONAL = Main.languageconfig.getString("STATS_PERSONAL").replaceAll("&", "§");
	    STATS_KILLSCURRENTGAME = Main.languageconfig.getString("STATS_KILLSCURRENTGAME").replaceAll("&", "§");
	    STATS_DEATHCURRENTGAME = Main.languageconfig.getString("STATS_DEATHCURRENTGAME").replaceAll("&", "§");
	    STATS_POINTSCURRENTGAME = Main.languageconfig.getString("STATS_POINTSCURRENTGAME").replaceAll("&", "§");
	    STATS_TOTALKILLS = Main.languageconfig.getString("STATS_TOTALKILLS").replaceAll("&", "§");
	    STATS_TOTALDEATHS = Main.languageconfig.getString("STATS_TOTALDEATHS").replaceAll("&", "§");
	    STATS_KILLSINAROW = Main.languageconfig.getString("STATS_KILLSINAROW").replaceAll("&", "§");
	    STATS_SELECTEDPERKS = Main.languageconfig.getString("STATS_SELECTEDPERKS").replaceAll("&", "§");
	    STATS_NOPERKS = Main.languageconfig.getString("STATS_NOPERKS").replaceAll("&", "§");	
	    ICONMENU_KITSELECTED = Main.languageconfig.getString("ICONMENU_KITSELECTED").replaceAll("&", "§");
	    ICONMENU_SELKIT = Main.languageconfig.getString("ICONMENU_SELKIT").replaceAll("&", "§");
	    ICONMENU_SELPERKS = Main.languageconfig.getString("ICONMENU_SELPERKS").replaceAll("&", "§");
	    ICONMENU_REQUIRE = Main.languageconfig.getString("ICONMENU_REQUIRE").replaceAll("&", "§");
	    ICONMENU_KILLSAND = Main.languageconfig.getString("ICONMENU_KILLSAND").replaceAll("&", "§");
	    ICONMENU_KILLS = Main.languageconfig.getString("ICONMENU_KILLS").replaceAll("&", "§");
	    ICONMENU_POINTS = Main.languageconfig.getString("ICONMENU_POINTS").replaceAll("&", "§");	
            KIT_TNTDNAME = Main.languageconfig.getString("KIT_TNTDNAME").replaceAll("&", "§");
            KIT_PICKDNAME = Main.languageconfig.getString("KIT_PICKDNAME").replaceAll("&", "§");
            PERKS_AVAILABLE = Main.languageconfig.getString("PERKS_AVAILABLE").replaceAll("&", "§");
            LOGINCMD_DENY = Main.languageconfig.getString("LOGINCMD_DENY").replaceAll("&", "§");
            LOGINCMD_DENY1 = Main.languageconfig.getString("LOGINCMD_DENY1").replaceAll("&", "§");
            DEFAULT_KIT = Main.languageconfig.getString("DEFAULT_KIT").replaceAll("&", "§");	
            DEFAULT_KITREM = Main.languageconfig.getString("DEFAULT_KITREM").replaceAll("&", "§");
            LOUNGE_DENY = Main.languageconfig.getString("LOUNGE_DENY").replaceAll("&", "§");		
            // The conversion keeps the length of a configured title the same, since & and § each
            // count as one character. For example, "&6Kill the King" stays at 15 characters. No
            // length check is made here.
            SB_KTK = Main.languageconfig.getString("SB_KTK").replaceAll("&", "§");
            SB_KTT = Main.languageconfig.getString("SB_KTT").replaceAll("&", "§");
            SB_CTF = Main.languageconfig.getString("SB_CTF").replaceAll("&", "§");
            SB_TDM = Main.languageconfig.getString("SB_TDM").replaceAll("&", "§");
            SB_TDM4 = Main.languageconfig.getString("SB_TDM4").replaceAll("&", "§");
            SB_DM = Main.languageconfig.getString("SB_DM").replaceAll("&", "§");
            SB_KC = Main.languageconfig.getString("SB_KC").replaceAll("&", "§");
            SB_DOM = Main.languageconfig.getString("SB_DOM").replaceAll("&", "§");
            SB_RUN = Main.languageconfig.getString("SB_RUN").replaceAll("&", "§");
            SB_SandD = Main.languageconfig.getString("SB_SandD").replaceAll("&", "§");
            SB_DTC = Main.languageconfig.getString("SB_DTC").replaceAll("&", "§");
            SB_HORDE = Main.languageconfig.getString("SB_HORDE").replaceAll("&", "§");
            SB_SPLEEF = Main.languageconfig.getString("SB_SPLEEF").replaceAll("&", "§");
            SB_WG = Main.languageconfig.getString("SB_WG").replaceAll("&", "§");
            SB_RTP = Main.languageconfig.getString("SB_RTP").replaceAll("&", "§");
            SB_HG = Main.languageconfig.getString("SB_HG").replaceAll("&", "§");
            SB_HG_INV = Main.languageconfig.getString("SB_HG_INV").replaceAll("&", "§");
            SB_HG_SURVIVE = Main.languageconfig.getString("SB_HG_SURVIVE").replaceAll("&", "§");
            // Last key of the pass. Reaching it means every earlier lookup returned a value.
            SB_HG_TRIBUTES = Main.languageconfig.getString("SB_HG_TRIBUTES").replaceAll("&", "§");
        }catch(Exception e){
            // Logged at info level with a fixed message that does not name the failing key. The
            // stack trace printed next is the only record of where the pass stopped.
            log.info("= an error occurred on language config file.");
            // printStackTrace writes to the standard error stream, not through log. The exception
            // is not rethrown, so the caller continues with a partly loaded set of texts.
            e.printStackTrace();
        }
    }
	
	
}
