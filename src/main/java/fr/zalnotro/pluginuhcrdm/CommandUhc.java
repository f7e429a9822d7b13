/*
 * Runs every chat command handled by this executor, comparing the command name case-insensitively
 * against each name in a chain of separate if-blocks that read and change the game state held on
 * the shared Mainuhc instance. The bypass, uhcreload, uhcrdm, tabteams and pregen commands run for
 * any sender, including the console; all the others are reached only when the sender is a Player.
 * Many commands check main.etat == 1, plus partieterminee or lancement, so they only work while a
 * game is running. The private-message commands rely on main.players and main.answer being
 * index-aligned: the reply target of the player at index i is stored at answer index i. Every
 * return in onCommand returns true, so Bukkit never shows a command's registered usage text.
 */
package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Command executor whose only state is the plugin main class; every command goes through that one
 * object, so a change made by one command is seen by later commands and by the rest of the plugin.
 */
public class CommandUhc
  implements CommandExecutor
{
  /**
   * Shared game state (phase, player lists, revive snapshots, timers, options) that the commands
   * below read and change in place.
   */
  private Mainuhc main;
  
  /**
   * Keeps the given main instance rather than copying any of its values, so later changes to its
   * fields are visible here.
   */
  public CommandUhc(Mainuhc main)
  {
    this.main = main;
  }
  
  /**
   * The label is never read, so an alias resolves through cmd.getName(); because the blocks are
   * not chained with else, a name that matches no block falls through to the final return true.
   */
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // With no argument, reports the current flag. With exactly one argument, sets it. With
        // more than one, prints usage.
        if (cmd.getName().equalsIgnoreCase("bypass")) {
            if (args.length > 1) {
                sender.sendMessage("§cUsage: /bypass <false/true>");
            } else if (args.length == 0) {
                if (!main.bypass) {
                    sender.sendMessage("§aBypass equals false");
                } else {
                    sender.sendMessage("§aBypass equals true");
                }
            } else {
                // A switch on a String uses equals, so only lowercase "false" and "true" change
                // the flag; "TRUE" or "False" reach the usage message.
                switch (args[0]) {
                    case "false":
                        if (!main.bypass) {
                            sender.sendMessage("§cBypass already equals false");
                        } else {
                            main.bypass = false;
                            sender.sendMessage("Bypass set to false");
                        }
                        break;
                    case "true":
                        if (!main.bypass) {
                            main.bypass = true;
                            sender.sendMessage("Bypass set to true");
                        } else {
                            sender.sendMessage("§cBypass already equals true");
                        }
                        break;
                    default:
                        sender.sendMessage("§cUsage: /bypass <false/true>");
                        break;
                }
            }
        }
        // Any argument only prints usage. Without arguments, the command kicks everyone and then
        // reloads.
        if (cmd.getName().equalsIgnoreCase("uhcreload")) {
            if (args.length == 0) {
                // Copies the online players into an array first, so kicking a player does not
                // change the collection while it is being walked.
                Object[] tab = Bukkit.getOnlinePlayers().toArray();
                for (int j = 0; j <= tab.length - 1; j++) {
                    Player all = (Player) tab[j];
                    all.kickPlayer("Serveur rechargé, vous pouvez vous connecter");
                }
                // Sends "rl" as the console after all kicks, so the reload does not depend on the
                // sender's permissions and runs with nobody connected.
                Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), "rl");
                return true;
            } else {
                sender.sendMessage("§cUsage: /uhcreload");
                return true;
            }
        }
        // Broadcasts the random mappings to the whole server, and only while etat is 1. Exactly
        // one argument equal to "set" (any case) is accepted.
        if (cmd.getName().equalsIgnoreCase("uhcrdm")) {
            if (main.etat == 1) {
                // i and j count the entries printed from each table, so each table restarts its
                // colour cycle at yellow.
                if ((args.length == 1) && (args[0].equalsIgnoreCase("set"))) {
                    int i = 0;
                    int j = 0;
                    // uhcrdmstate 1 or 3 shows the loot table; /info labels these Random Loots and
                    // Double Random.
                    if ((main.uhcrdmstate == 1) || (main.uhcrdmstate == 3)) {
                        Bukkit.broadcastMessage("\n\n§f§lRandom Loots : \n\n");
                        for (Material mat : main.rdmLoots.keySet()) {
                            String color = "";
                            // Cycles three colours by i % 3. For example, the fourth entry has i =
                            // 3, which gives 0, so it is yellow again.
                            switch (i % 3) {
                                case 0:
                                    color = "§e";
                                    break;
                                case 1:
                                    color = "§b";
                                    break;
                                case 2:
                                    color = "§d";
                            }
                            // Each line shows a material key and the value rdmLoots maps it to, in
                            // the map's keySet iteration order.
                            Bukkit.broadcastMessage(color + "§o" + mat + "§r§f ==> " + color + "§l" + main.rdmLoots.get(mat));
                            i++;
                        }
                    }
                    // This empty broadcast is sent whatever the mode, even when neither table is
                    // printed.
                    Bukkit.broadcastMessage("");
                    // uhcrdmstate 2 or 3 shows the craft table, coloured in the same three-step
                    // cycle driven by j.
                    if ((main.uhcrdmstate == 2) || (main.uhcrdmstate == 3)) {
                        Bukkit.broadcastMessage("\n\n§f§lRandom Crafts : \n\n");
                        for (Material mat : main.rdmCrafts.keySet()) {
                            String color = "";
                            switch (j % 3) {
                                case 0:
                                    color = "§e§o";
                                    break;
                                case 1:
                                    color = "§b§o";
                                    break;
                                case 2:
                                    color = "§d§o";
                            }
                            Bukkit.broadcastMessage(color + "§o" + mat + "§r§f ==> " + color + "§l" + main.rdmCrafts.get(mat));
                            j++;
                        }
                    }
                } else {
                    sender.sendMessage("§cUsage: /uhcrdm set");
                }
            } else {
                sender.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
            }
        }
        // Prints the team grid, then the UUID-to-team map, to the sender only. With arguments it
        // prints nothing but still returns true.
        if (cmd.getName().equalsIgnoreCase("tabteams")) {
            if (args.length == 0) {
                // Walks the second index 0 through 14, so every inner array of main.tabteams needs
                // at least 15 entries. Each output line joins the entries at that index across
                // every outer row, separated by " --- ".
                for (int i = 0; i <= 14; i++) {
                    String message = "";
                    for (int j = 0; j <= main.tabteams.length - 1; j++) {
                        message = message + main.tabteams[j][i] + " --- ";
                    }
                    // Even lines are bold green and odd lines bold red, which makes adjacent lines
                    // easy to tell apart.
                    if (i % 2 == 0) {
                        message = "§a§l" + message;
                    } else {
                        message = "§c§l" + message;
                    }
                    sender.sendMessage(message);
                }
                // An empty playerteams map skips the listing, so only the grid is shown.
                if (main.playerteams.keySet().size() > 0) {
                    int j = 0;
                    // Looks up the name through getOfflinePlayer, so players who are not connected
                    // are still listed; lines alternate aqua and yellow by j.
                    for (UUID plaid : main.playerteams.keySet()) {
                        OfflinePlayer player = Bukkit.getOfflinePlayer(plaid);
                        if (j % 2 == 0) {
                            sender.sendMessage("§b" + player.getName() + " --- " + main.playerteams.get(plaid));
                        } else {
                            sender.sendMessage("§e" + player.getName() + " --- " + main.playerteams.get(plaid));
                        }
                        j++;
                    }
                }
            }
            return true;
        }
        // pregenset codes, as the messages give them: 0 overworld, 1 nether, 2 end, 3 every world,
        // 4 the world of the player who clicks.
        if (cmd.getName().equalsIgnoreCase("pregen")) {
            if (args.length > 1) {
                sender.sendMessage("§cUsage: /pregen <overworld/nether/end/all/joueur>");
            } else if (args.length == 0) {
                // With no argument, reports the current target. A pregenset value outside 0 to 4
                // matches no case and sends nothing.
                switch (main.pregenset) {
                    case 0:
                        sender.sendMessage("§bLa prégénération se fera sur l'overworld");
                        break;
                    case 1:
                        sender.sendMessage("§bLa prégénération se fera sur le nether");
                        break;
                    case 2:
                        sender.sendMessage("§bLa prégénération se fera sur l'end");
                        break;
                    case 3:
                        sender.sendMessage("§bLa prégénération se fera sur tous les mondes");
                        break;
                    case 4:
                        sender.sendMessage("§bLa prégénération se fera sur le monde du joueur qui cliquera");
                        break;
                }
            } else {
                // Each case refuses to set the value it already holds, so repeating a choice only
                // prints an error. Names are matched case-sensitively.
                switch (args[0]) {
                    case "overworld":
                        if (main.pregenset == 0) {
                            sender.sendMessage("§cLa prégénération est déjà sur l'overworld");
                        } else {
                            main.pregenset = 0;
                            sender.sendMessage("§aLa prégénération se fera sur l'overworld");
                        }
                        break;
                    case "nether":
                        if (main.pregenset == 1) {
                            sender.sendMessage("§cLa prégénération est déjà sur le nether");
                        } else {
                            main.pregenset = 1;
                            sender.sendMessage("§aLa prégénération se fera sur le nether");
                        }
                        break;
                    case "end":
                        if (main.pregenset == 2) {
                            sender.sendMessage("§cLa prégénération est déjà sur l'end");
                        } else {
                            main.pregenset = 2;
                            sender.sendMessage("§aLa prégénération se fera sur l'end");
                        }
                        break;
                    case "all":
                        if (main.pregenset == 3) {
                            sender.sendMessage("§cLa prégénération est déjà sur tous les mondes");
                        } else {
                            main.pregenset = 3;
                            sender.sendMessage("§aLa prégénération se fera sur tous les mondes");
                        }
                        break;
                    case "joueur":
                        if (main.pregenset == 4) {
                            sender.sendMessage("§cLa prégénération est déjà sur le monde du joueur qui cliquera");
                        } else {
                            main.pregenset = 4;
                            sender.sendMessage("§aLa prégénération se fera sur le monde du joueur qui cliquera");
                        }
                        break;
                    default:
                        sender.sendMessage("§cUsage: /pregen <overworld/nether/end/all/joueur>");
                }
            }
        }
        // Everything below needs a Player sender; a console sender skips it and falls to the final
        // return true.
        if ((sender instanceof Player)) {
            Player player = (Player) sender;
            // Eliminates a participant who is not connected. It requires a running, unfinished
            // game, a target whose UUID is still in playersleft, and a target that is not in
            // main.players, which the error message treats as the connected players.
            if (cmd.getName().equalsIgnoreCase("uhckill")) {
                if ((main.etat != 1) || (main.partieterminee)) {
                    player.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
                } else if (args.length == 1) {
                    // Resolves the target by name through getOfflinePlayer. Each check repeats
                    // that lookup, so all of them compare the same UUID.
                    if (!main.playersleft.contains(Bukkit.getOfflinePlayer(args[0]).getUniqueId())) {
                        player.sendMessage("§cCe joueur est déjà mort ou n'existe pas.");
                    } else if (main.players.contains(Bukkit.getOfflinePlayer(args[0]).getUniqueId())) {
                        player.sendMessage("§cVous ne pouvez pas éliminer par déconnexion un joueur connecté.");
                    } else {
                        // The recap entry and the fallback broadcast both use this "<name>
                        // disconnected" text.
                        String deathmessage = Bukkit.getOfflinePlayer(args[0]).getName() + " disconnected";
                        OfflinePlayer killed = Bukkit.getOfflinePlayer(args[0]);
                        if (main.etat == 1) {
                            // Stores an empty revive snapshot for the target: all four armour
                            // slots map to null and the saved inventory is an empty list. A later
                            // /revive of this player therefore clears their inventory and gives
                            // nothing back.
                            List<ItemStack> drops = new ArrayList<>();
                            main.reviveHelm.put(killed.getUniqueId(), null);
                            drops.remove(main.reviveHelm.get(killed.getUniqueId()));
                            
                            main.reviveChes.put(killed.getUniqueId(), null);
                            
                            drops.remove(main.reviveChes.get(killed.getUniqueId()));
                            
                            main.reviveLegg.put(killed.getUniqueId(), null);
                            
                            drops.remove(main.reviveLegg.get(killed.getUniqueId()));
                            
                            main.reviveBoot.put(killed.getUniqueId(), null);
                            
                            drops.remove(main.reviveBoot.get(killed.getUniqueId()));
                            
                            main.reviveInv.put(killed.getUniqueId(), drops);
                            // The mere presence of this key is what /revive checks to tell a past
                            // participant from a spectator. The stored value is the bed spawn, and
                            // /revive only teleports when it is non-null.
                            main.reviveLoc.put(killed.getUniqueId(), killed.getBedSpawnLocation());
                            // Counts the death in nbmortspve and appends two lines to the recapfin
                            // text. It then broadcasts the kill and plays a wither-spawn sound to
                            // every entry in main.players.
                            if ((main.playersleft.contains(killed.getUniqueId())) && (!main.partieterminee)) {
                                String team = "";
                                if (main.playerteams.containsKey(killed.getUniqueId())) {
                                    team = main.playerteams.get(killed.getUniqueId());
                                }
                                main.nbmortspve++;
                                // When the player has no entry in playerteams, team stays "" and
                                // that empty string is what StringTeamToPrefix receives.
                                main.recapfin = main.recapfin + main.StringTeamToPrefix(team) + killed.getName() + "§f§l est mort.§r\n";
                                main.recapfin = main.recapfin + deathmessage + "\n";
                                Bukkit.broadcastMessage(main.StringTeamToPrefix(team) + killed.getName() + "§r§f§l a été tué(e)");
                                // Looks up each UUID with Bukkit.getPlayer and calls playSound on
                                // the result, so every entry in main.players has to resolve to an
                                // online player.
                                for (int i = 0; i <= main.players.size() - 1; i++) {
                                    Player all = Bukkit.getPlayer(main.players.get(i));
                                    all.playSound(all.getLocation(), Sound.WITHER_SPAWN, 10.0F, 1.0F);
                                }
                                // Removes the killed player's UUID from playersleft, which takes
                                // them out of the alive set that later commands test.
                                for (int i = 0; i <= main.playersleft.size() - 1; i++) {
                                    if (main.playersleft.get(i).equals(killed.getUniqueId())) {
                                        main.playersleft.remove(i);
                                    }
                                }
                            } else {
                                Bukkit.broadcastMessage(deathmessage);
                            }
                            // Called after playersleft has changed, so the team data it refreshes
                            // reflects this elimination.
                            main.updateTeamsLeft();
                        }
                    }
                } else {
                    player.sendMessage("§cUsage: /uhckill <pseudo>");
                }
            }
            // Brings a dead participant back into a running, unfinished game. It needs no argument
            // or one player name.
            if (cmd.getName().equalsIgnoreCase("revive")) {
                if ((main.etat != 1) || (main.partieterminee)) {
                    player.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
                } else {
                    switch (args.length) {
                        case 0:
                            // With no argument, re-runs the command as the player with their own
                            // name, so self-revival goes through the same one-argument checks.
                            Bukkit.dispatchCommand(player, "revive " + player.getName());
                            break;
                        case 1:
                            // cpt stays -1 when no player in main.players has the given name. The
                            // loop never breaks, so if several names match, the last index wins.
                            int cpt = -1;
                            for (int i = 0; i <= main.players.size() - 1; i++) {
                                if (Bukkit.getPlayer(main.players.get(i)).getName().equalsIgnoreCase(args[0])) {
                                    cpt = i;
                                }
                            }
                            if (cpt != -1) {
                                // Refuses players who are alive, and players with no reviveLoc
                                // key. Only /uhckill is shown filling that key, which is how a
                                // spectator who never played is told apart.
                                if ((main.isAlive(Bukkit.getPlayer(main.players.get(cpt)))) || (!main.reviveLoc.containsKey(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()))) {
                                    player.sendMessage("§cVous ne pouvez pas ressusciter un joueur en vie ou un spectateur n'ayant pas participé.");
                                } else {
                                    // Forces the respawn first, so the game-mode change, effects,
                                    // teleport and inventory that follow apply to the living
                                    // player.
                                    Bukkit.getPlayer(main.players.get(cpt)).spigot().respawn();
                                    // Every player in main.players hears a wither-death sound. The
                                    // revived player also gets a second one played at their saved
                                    // location.
                                    for (int i = 0; i <= main.players.size() - 1; i++) {
                                        Player all = Bukkit.getPlayer(main.players.get(i));
                                        all.playSound(all.getLocation(), Sound.WITHER_DEATH, 10.0F, 1.0F);
                                        if (all.getName().equalsIgnoreCase(args[0])) {
                                            all.playSound(main.reviveLoc.get(all.getUniqueId()), Sound.WITHER_DEATH, 10.0F, 1.0F);
                                        }
                                    }
                                    // The contains check stops a player from appearing twice in
                                    // playersleft, for example after being revived twice.
                                    if (!main.playersleft.contains(main.players.get(cpt))) {
                                        main.playersleft.add(main.players.get(cpt));
                                    }
                                    Bukkit.broadcastMessage(main.StringTeamToPrefix(main.getTeam(Bukkit.getPlayer(main.players.get(cpt)))) + Bukkit.getPlayer(main.players.get(cpt)).getName() + "§f§l a été ressuscité d'entre les morts !");
                                    Bukkit.getPlayer(main.players.get(cpt)).setGameMode(GameMode.SURVIVAL);
                                    // 300 ticks is 15 seconds at 20 ticks per second. Amplifier 4
                                    // gives Resistance V, and the fourth argument marks the effect
                                    // as ambient.
                                    Bukkit.getPlayer(main.players.get(cpt)).addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 4, true));
                                    
                                    // Weakness at amplifier 255 for the same 15 seconds, alongside
                                    // the resistance above.
                                    Bukkit.getPlayer(main.players.get(cpt)).addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 300, 255, true));
                                    // A null location, such as a missing bed spawn saved by
                                    // /uhckill, leaves the player wherever the respawn put them.
                                    if (main.reviveLoc.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()) != null) {
                                        Bukkit.getPlayer(main.players.get(cpt)).teleport(main.reviveLoc.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()));
                                    }
                                    // fullClear runs first, so the saved items replace what the
                                    // player holds instead of adding to it. Items go back in their
                                    // stored list order.
                                    if (main.reviveInv.containsKey(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId())) {
                                        main.fullClear(Bukkit.getPlayer(main.players.get(cpt)));
                                        for (int i = 0; i <= main.reviveInv.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()).size() - 1; i++) {
                                            Bukkit.getPlayer(main.players.get(cpt)).getInventory().addItem(main.reviveInv.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()).get(i));
                                        }
                                        // Armour is set after the item loop from the four slot
                                        // maps; a null entry puts nothing in that slot.
                                        Bukkit.getPlayer(main.players.get(cpt)).getInventory().setHelmet(main.reviveHelm.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()));
                                        Bukkit.getPlayer(main.players.get(cpt)).getInventory().setChestplate(main.reviveChes.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()));
                                        Bukkit.getPlayer(main.players.get(cpt)).getInventory().setLeggings(main.reviveLegg.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()));
                                        
                                        Bukkit.getPlayer(main.players.get(cpt)).getInventory().setBoots(main.reviveBoot.get(Bukkit.getPlayer(main.players.get(cpt)).getUniqueId()));
                                    }
                                    main.updateTeamsLeft();
                                }
                            } else {
                                player.sendMessage("§cCe joueur n'existe pas ou n'est pas dans la partie.");
                            }
                            break;
                        default:
                            player.sendMessage("§cUsage: /revive <pseudo>");
                    }
                }
            }
            // Lets the player whose name is stored in plaInvDepart or plaInvMort switch to
            // adventure mode, and only outside a game (etat 0). The name comparison ignores case.
            if (cmd.getName().equalsIgnoreCase("finish")) {
                if (args.length == 0) {
                    if (main.etat == 0) {
                        if ((main.plaInvDepart.equalsIgnoreCase(player.getName())) || (main.plaInvMort.equalsIgnoreCase(player.getName()))) {
                            player.setGameMode(GameMode.ADVENTURE);
                        } else {
                            player.sendMessage("§cVous ne pouvez utiliser cette commande que dans l'inventaire de départ ou de mort.");
                        }
                    } else {
                        player.sendMessage("§cVous ne pouvez pas utiliser cette commande pendant une partie.");
                    }
                } else {
                    player.sendMessage("§cUsage: /finish");
                }
            }
            // Passes the sender to main.fillInvDepart. The only check here is that there are no
            // arguments.
            if (cmd.getName().equalsIgnoreCase("inv")) {
                if (args.length == 0) {
                    main.fillInvDepart(player);
                } else {
                    player.sendMessage("§cUsage: /inv");
                }
            }
            // Passes the sender to main.fillInvMort. The only check here is that there are no
            // arguments.
            if (cmd.getName().equalsIgnoreCase("invmort")) {
                if (args.length == 0) {
                    main.fillInvMort(player);
                } else {
                    player.sendMessage("§cUsage: /invmort");
                }
            }
            // Brings PvP or the border forward to the next minute. It needs a running game with
            // lancement set.
            if (cmd.getName().equalsIgnoreCase("force")) {
                if ((main.etat != 1) || (!main.lancement)) {
                    player.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
                } else if ((args.length <= 0) || (args.length != 1) || ((!args[0].equalsIgnoreCase("pvp")) && (!args[0].equalsIgnoreCase("border")))) {
                    player.sendMessage("§cUsage: /force <pvp/border>");
                } else {
                    if (args[0].equalsIgnoreCase("pvp")) {
                        if (!main.pvpenabled) {
                            // Integer division rounds to the minute after the current one. For
                            // example, timerSkyDef = 125 gives (125 + 60) / 60 = 3, while 125 / 60
                            // is 2. The timer's own minute check is expected to fire at that
                            // minute.
                            main.pvptime = (UhcRdmTimer.timerSkyDef + 60) / 60;
                            Bukkit.broadcastMessage(main.uhc + " §7Le PvP a été forcé, il s'activera dans la prochaine minute !");
                            for (int i = 0; i <= main.players.size() - 1; i++) {
                                Player all = Bukkit.getPlayer(main.players.get(i));
                                all.playSound(all.getLocation(), Sound.WOOD_CLICK, 10.0F, 1.0F);
                            }
                        } else {
                            player.sendMessage("§cLe PvP est déjà activé");
                        }
                    } else if (args[0].equalsIgnoreCase("border")) {
                        if (!main.borderenabled) {
                            // Same rounding as for PvP, applied to bordertime, which /info also
                            // shows in minutes.
                            main.bordertime = (UhcRdmTimer.timerSkyDef + 60) / 60;
                            Bukkit.broadcastMessage(main.uhc + " §7La Bordure a été forcée, elle s'activera dans la prochaine minute !");
                            for (int i = 0; i <= main.players.size() - 1; i++) {
                                Player all = Bukkit.getPlayer(main.players.get(i));
                                all.playSound(all.getLocation(), Sound.WOOD_CLICK, 10.0F, 1.0F);
                            }
                        } else {
                            player.sendMessage("§cLa bordure est déjà activée");
                        }
                    }
                }
            }
            // Private message to a player listed in main.players. Arguments are the target name
            // followed by at least one word.
            if (cmd.getName().equalsIgnoreCase("mp")) {
                if (args.length >= 2) {
                    int cpt = 0;
                    int test = 0;
                    // Linear search that ends with test 1 (found, cpt is the index) or test 2 (not
                    // found). With three players and the target at index 2, cpt goes 0, 1, 2; at 2
                    // the else-branch checks the last entry and sets test to 1.
                    while (test == 0) {
                        if (cpt < main.players.size() - 1) {
                            if (Bukkit.getPlayer(main.players.get(cpt)).getName().equalsIgnoreCase(args[0])) {
                                test = 1;
                            } else {
                                cpt++;
                            }
                        } else if (Bukkit.getPlayer(main.players.get(main.players.size() - 1)).getName().equalsIgnoreCase(args[0])) {
                            cpt = main.players.size() - 1;
                            test = 1;
                        } else {
                            test = 2;
                        }
                    }
                    switch (test) {
                        case 1:
                            // The recipient is fetched again by name with Bukkit.getPlayer, while
                            // cpt is only used to print the name in the sender's echo.
                            Player dest = Bukkit.getPlayer(args[0]);
                            if (player.getName().equalsIgnoreCase(dest.getName())) {
                                player.sendMessage("§cVous ne pouvez pas envoyer un message privé à vous-même.");
                                return true;
                            }
                            // A message is allowed before a game (etat 0), when gestionmp is 2, or
                            // when gestionmp is 1 and either side is an operator. Otherwise the
                            // refusal below is sent.
                            if ((main.etat == 0) || (main.gestionmp == 2) || ((main.gestionmp == 1) && ((dest.isOp()) || (player.isOp())))) {
                                String msgmp = "";
                                // Joins the words from the second argument onward, each followed
                                // by a space, so the text always ends with a space.
                                for (int i = 1; i <= args.length - 1; i++) {
                                    msgmp = msgmp + args[i] + " ";
                                }
                                player.sendMessage("§4§l[Vous §8--> §4§l" + Bukkit.getPlayer(main.players.get(cpt)).getName() + "] §f : §a" + msgmp);
                                
                                dest.sendMessage("§4§l[§4§l" + player.getName() + " §8--> §4§lVous] §f : §a" + msgmp);
                                // Sets both entries of the answer list: the sender's slot now
                                // points at the recipient and the recipient's slot at the sender,
                                // so /r works in both directions.
                                for (int i = 0; i <= main.players.size() - 1; i++) {
                                    if (main.players.get(i).equals(player.getUniqueId())) {
                                        main.answer.set(i, Bukkit.getPlayer(args[0]).getUniqueId());
                                    }
                                    if (Bukkit.getPlayer(main.players.get(i)).getName().equalsIgnoreCase(args[0])) {
                                        main.answer.set(i, player.getUniqueId());
                                    }
                                }
                                return true;
                            }
                            player.sendMessage("§cVous n'êtes pas autorisé à envoyer un message privé à cette personne.");
                            return true;
                        case 2:
                            player.sendMessage("§cCe joueur n'existe pas dans la partie.");
                            return true;
                    }
                } else {
                    player.sendMessage("§cUsage: /mp <pseudo> <message>");
                    return true;
                }
            }
            // Aliases for /mp. The arguments are rebuilt with a leading space each, so "/msg Bob
            // hi" becomes "mp Bob hi", and it is dispatched as the player so every /mp check
            // applies.
            if ((cmd.getName().equalsIgnoreCase("msg")) || (cmd.getName().equalsIgnoreCase("tell"))) {
                if (args.length >= 2) {
                    String listarg = "";
                    for (int i = 0; i <= args.length - 1; i++) {
                        listarg = listarg + " " + args[i];
                    }
                    Bukkit.dispatchCommand(player, "mp" + listarg);
                    return true;
                }
                if (cmd.getName().equalsIgnoreCase("msg")) {
                    player.sendMessage("§cUsage: /msg <pseudo> <message>");
                } else {
                    player.sendMessage("§cUsage: /tell <pseudo> <message>");
                }
                return true;
            }
            // Replies to the player stored at the sender's index in main.answer. Every argument is
            // part of the message.
            if (cmd.getName().equalsIgnoreCase("r")) {
                if (args.length < 1) {
                    player.sendMessage("§cUsage: /r <message>");
                    return true;
                }
                // psrep stays "" when the stored target is offline or is the sender. No player
                // name is empty, so the search below then ends with test 2, "nobody to reply to".
                String psrep = "";
                for (int i = 0; i <= main.players.size() - 1; i++) {
                    if (main.players.get(i).equals(player.getUniqueId())) {
                        if ((Bukkit.getPlayer(main.answer.get(i)) != null) && (!main.answer.get(i).equals(player.getUniqueId()))) psrep = Bukkit.getPlayer(main.answer.get(i)).getName();
                    }
                }
                int cpt = 0;
                int test = 0;
                // The same linear search as /mp, run on psrep, leaving cpt at the matching index
                // when test is 1.
                while (test == 0) {
                    if (cpt < main.players.size() - 1) {
                        if (Bukkit.getPlayer(main.players.get(cpt)).getName().equalsIgnoreCase(psrep)) {
                            test = 1;
                        } else {
                            cpt++;
                        }
                    } else if (Bukkit.getPlayer(main.players.get(main.players.size() - 1)).getName().equalsIgnoreCase(psrep)) {
                        cpt = main.players.size() - 1;
                        test = 1;
                    } else {
                        test = 2;
                    }
                }
                switch (test) {
                    case 1:
                        Player dest = Bukkit.getPlayer(psrep);
                        if ((main.etat == 0) || (main.gestionmp == 2) || ((main.gestionmp == 1) && ((dest.isOp()) || (player.isOp())))) {
                            String msgmp = "";
                            // Unlike /mp, starts at argument 0, because /r has no name argument.
                            for (int i = 0; i <= args.length - 1; i++) {
                                msgmp = msgmp + args[i] + " ";
                            }
                            player.sendMessage("§4§l[Vous §8--> §4§l" + Bukkit.getPlayer(main.players.get(cpt)).getName() + "] §f : §a" + msgmp);
                            
                            dest.sendMessage("§4§l[§4§l" + player.getName() + " §8--> §4§lVous] §f : §a" + msgmp);
                            // Only the recipient's answer slot is updated, to point at the sender;
                            // the sender's own slot keeps whoever it already held.
                            for (int i = 0; i <= main.players.size() - 1; i++) {
                                if (main.players.get(i).equals(dest.getUniqueId())) {
                                    main.answer.set(i, player.getUniqueId());
                                }
                            }
                            return true;
                        }
                        player.sendMessage("§cVous n'êtes pas autorisé à envoyer un message privé à cette personne.");
                        return true;
                    case 2:
                        player.sendMessage("§cVous n'avez personne à qui répondre.");
                        return true;
                }
            }
            // Heals every connected player in main.players who is still in playersleft, and only
            // while etat is 1.
            if (cmd.getName().equalsIgnoreCase("heal")) {
                if (main.etat == 1) {
                    if (args.length == 0) {
                        for (int i = 0; i <= main.players.size() - 1; i++) {
                            Player all = Bukkit.getPlayer(main.players.get(i));
                            if (main.playersleft.contains(all.getUniqueId())) {
                                // Health is set to the value getHealthScale() returns, rather than
                                // a fixed number.
                                all.setHealth(all.getHealthScale());
                                all.sendMessage("§3Vous avez été soigné.");
                                all.playSound(all.getLocation(), Sound.DRINK, 10.0F, 1.0F);
                            }
                        }
                    } else {
                        player.sendMessage("§cUsage: /heal");
                    }
                } else {
                    player.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
                }
            }
            // Feeds every connected player still in playersleft, and only while etat is 1.
            if (cmd.getName().equalsIgnoreCase("feed")) {
                if (main.etat == 1) {
                    if (args.length == 0) {
                        for (int i = 0; i <= main.players.size() - 1; i++) {
                            Player all = Bukkit.getPlayer(main.players.get(i));
                            if (main.playersleft.contains(all.getUniqueId())) {
                                // 20 is the full food bar; saturation is also set to 20.
                                all.setFoodLevel(20);
                                all.setSaturation(20.0F);
                                all.sendMessage("§3Vous avez été nourri.");
                                all.playSound(all.getLocation(), Sound.EAT, 10.0F, 0.8F);
                            }
                        }
                    } else {
                        player.sendMessage("§cUsage: /feed");
                    }
                } else {
                    player.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
                }
            }
            // Shows the game settings to the sender only. Each option is turned into a coloured
            // label first, then sent in grouped messages.
            if (cmd.getName().equalsIgnoreCase("info")) {
                if (args.length == 0) {
                    String affPvp = "";
                    // Times are in minutes; 60 and above splits into hours and minutes, so 90
                    // gives "1h30mn" and 45 gives "45mn".
                    if (main.pvptime >= 60) {
                        affPvp = main.pvptime / 60 + "h" + main.pvptime % 60 + "mn";
                    } else {
                        affPvp = main.pvptime + "mn";
                    }
                    String affBorder = "";
                    if (main.bordertime >= 60) {
                        affBorder = main.bordertime / 60 + "h" + main.bordertime % 60 + "mn";
                    } else {
                        affBorder = main.bordertime + "mn";
                    }
                    String equipes = "";
                    // A team size of 1 is shown as FFA; any other size n as "TO" followed by n.
                    if (main.teamsize == 1) {
                        equipes = "§9FFA";
                    } else {
                        equipes = "§9TO" + main.teamsize;
                    }
                    String affFriendlyFire = "";
                    if (!main.friendlyfire) {
                        affFriendlyFire = "§cDésactivé";
                    } else {
                        affFriendlyFire = "§aActivé";
                    }
                    String affMode = "";
                    switch (main.uhcrdmstate) {
                        case 0:
                            affMode = "§3§lUhc Classique";
                            break;
                        case 1:
                            affMode = "§3§lRandom Loots";
                            break;
                        case 2:
                            affMode = "§3§lRandom Crafts";
                            break;
                        case 3:
                            affMode = "§3§lDouble Random";
                    }
                    // Refreshes scenarList before reading it. An empty first name in row 0 means
                    // no scenario is active, and only then is "(Aucun)" shown.
                    main.updateScenarList();
                    String affScenar = "";
                    if (!main.scenarList[0][0].equalsIgnoreCase("")) {
                        for (int i = 0; i <= main.scenarList.length - 1; i++) {
                            affScenar = affScenar + "§5" + main.scenarList[i][0] + " : §9" + main.scenarList[i][1] + "§r\n";
                        }
                    } else {
                        affScenar = "§8(Aucun)";
                    }
                    String netheron = "";
                    // The nether is shown as enabled only when both the plugin flag and the
                    // server's allow-nether setting are on.
                    if ((!main.nether) || (!Bukkit.getServer().getAllowNether())) {
                        netheron = "§cDésactivé";
                    } else {
                        netheron = "§aActivé";
                    }
                    String lvl2on = "";
                    if (!main.lvl2) {
                        lvl2on = "§cDésactivé";
                    } else {
                        lvl2on = "§aActivé";
                    }
                    String allongeon = "";
                    if (!main.allonge) {
                        allongeon = "§cDésactivé";
                    } else {
                        allongeon = "§aActivé";
                    }
                    String splashon = "";
                    if (!main.splash) {
                        splashon = "§cDésactivé";
                    } else {
                        splashon = "§aActivé";
                    }
                    String mauditeon = "";
                    if (!main.maudites) {
                        mauditeon = "§cDésactivé";
                    } else {
                        mauditeon = "§aActivé";
                    }
                    String strengthon = "";
                    // nerfstrength 0 reads as disabled; any other value n is shown as "+n%".
                    if (main.nerfstrength == 0) {
                        strengthon = "§cDésactivé";
                    } else {
                        strengthon = "§a+" + main.nerfstrength + "%";
                    }
                    String regenon = "";
                    if (!main.regeneration) {
                        regenon = "§cDésactivé";
                    } else {
                        regenon = "§aActivé";
                    }
                    String speedon = "";
                    if (!main.speed) {
                        speedon = "§cDésactivé";
                    } else {
                        speedon = "§aActivé";
                    }
                    String fireresion = "";
                    if (!main.fireresi) {
                        fireresion = "§cDésactivé";
                    } else {
                        fireresion = "§aActivé";
                    }
                    String poisonon = "";
                    if (!main.poison) {
                        poisonon = "§cDésactivé";
                    } else {
                        poisonon = "§aActivé";
                    }
                    String healon = "";
                    if (!main.instanthealth) {
                        healon = "§cDésactivé";
                    } else {
                        healon = "§aActivé";
                    }
                    String nightvisionon = "";
                    if (!main.nightvision) {
                        nightvisionon = "§cDésactivé";
                    } else {
                        nightvisionon = "§aActivé";
                    }
                    String jumpbooston = "";
                    if (!main.jumpboost) {
                        jumpbooston = "§cDésactivé";
                    } else {
                        jumpbooston = "§aActivé";
                    }
                    String breathon = "";
                    if (!main.waterbreath) {
                        breathon = "§cDésactivé";
                    } else {
                        breathon = "§aActivé";
                    }
                    player.sendMessage("\n");
                    player.sendMessage("\n");
                    player.sendMessage("\n");
                    // The title adds the coloured "Random" word whenever uhcrdmstate is not 0, the
                    // classic mode.
                    if (main.uhcrdmstate == 0) {
                        player.sendMessage(" §6§k--§r §f§lUHC §6§k--§r \n");
                    } else {
                        player.sendMessage(" §6§k--§r §f§lUHC §aR§6a§dn§9d§co§em§r §6§k--§r \n");
                    }
                    player.sendMessage("\n§b§lOptions principales§r\n§5PvP : §9" + affPvp + "§r\n" + "§5Bordure : §9" + affBorder + "§r\n" + "§5Equipes : " + equipes + "§r\n" + "§5Friendly Fire : " + affFriendlyFire);
                    
                    player.sendMessage("\n§5Mode de jeu : " + affMode);
                    player.sendMessage("\n§b§lScénarios§r\n" + affScenar);
                    player.sendMessage("\n§b§lNether/Potions§r\n§5Nether : " + netheron + "\n" + "§5Potions allongées : " + allongeon + "\n" + "§5Potions Tier II : " + lvl2on + "\n" + "§5Potions Splash : " + splashon + "\n" + "§5Potions fermentées : " + mauditeon + " §8§o" + "(Lenteur, Dégâts, Invisibilité, Faiblesse)\n");
                    
                    player.sendMessage("\n§5Force : " + strengthon + "\n" + "§5Régénération : " + regenon + "  §8 --- " + "§5Vitesse : " + speedon + "\n" + "§5Résistance au feu : " + fireresion + "  §8 --- " + "§5Poison : " + poisonon + "\n" + "§5Soin : " + healon + "  §8 --- " + "§5Vision nocturne : " + nightvisionon + "\n" + "§5Sauts améliorés : " + jumpbooston + "  §8 --- " + "§5Respiration : " + breathon + "\n");
                    
                    
                    player.sendMessage("\n");
                } else {
                    player.sendMessage("§cUsage: /info");
                }
            }
            // Opens the backpack inventory. The Backpack scenario must be on, the game running
            // with lancement set, and the sender alive.
            if (cmd.getName().equalsIgnoreCase("bp")) {
                if (!main.backpack) {
                    player.sendMessage("§cLe scénario \"Backpack\" est désactivé.");
                } else if ((main.etat != 1) || (!main.lancement)) {
                    player.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
                } else if (!main.isAlive(player)) {
                    player.sendMessage("§cVous n'avez pas le droit d'utiliser le sac à dos après être mort.");
                } else if (args.length == 0) {
                    // In team games without mystery teams, sacados is keyed by team name, so
                    // teammates share one inventory; otherwise it is keyed by the player's name.
                    if ((main.teamsize > 1) && (!main.mysteryTeams)) {
                        if ((main.sacados.containsKey(main.getTeam(player))) && (main.sacados.get(main.getTeam(player)) != null)) {
                            player.openInventory(main.sacados.get(main.getTeam(player)));
                        } else {
                            player.sendMessage("§cErreur : Vous n'avez pas de sac à dos.");
                        }
                    } else if ((main.sacados.containsKey(player.getName())) && (main.sacados.get(player.getName()) != null)) {
                        player.openInventory(main.sacados.get(player.getName()));
                    } else {
                        player.sendMessage("§cErreur : Vous n'avez pas de sac à dos.");
                    }
                } else {
                    player.sendMessage("§cUsage: /bp");
                }
            }
            // Broadcasts the sender's words to the whole server. The tag shows [UHC] in classic
            // mode (uhcrdmstate 0) and [UHC Random] otherwise.
            if (cmd.getName().equalsIgnoreCase("say")) {
                if (args.length >= 1) {
                    // Each argument is followed by a space, so the broadcast text ends with a
                    // trailing space.
                    StringBuilder uhcsay = new StringBuilder();
                    for (String part : args) {
                        uhcsay.append(part + " ");
                    }
                    if (main.uhcrdmstate == 0) {
                        Bukkit.broadcastMessage("§7§l[UHC] §6§o" + player.getName() + " : " + "§e§l" + uhcsay.toString());
                    } else {
                        Bukkit.broadcastMessage("§7§l[UHC Random] §6§o" + player.getName() + " : " + "§e§l" + uhcsay.toString());
                    }
                    return true;
                } else {
                    player.sendMessage("§cUsage: /say <message>");
                    return true;
                }
            }
            // Sends the sender's block coordinates to their own team. The game must be running and
            // the sender alive.
            if ((cmd.getName().equalsIgnoreCase("coords")) || (cmd.getName().equalsIgnoreCase("coord"))) {
                if (main.etat == 1) {
                    if (!main.isAlive(player)) {
                        player.sendMessage("§cVous ne pouvez pas utiliser cette commande après être mort.");
                    } else if ((main.teamsize <= 1) || (!main.isInSomeTeam(player)) || (main.mysteryTeams)) {
                        player.sendMessage("§cVous devez être dans une équipe pour effectuer cette commande.");
                    } else if (args.length == 0) {
                        String newmsg = "";
                        newmsg = "§8§l[Coords] §r" + main.StringTeamToPrefix(main.getTeam(player)) + player.getName() + " :§r §4§l" + player.getLocation().getBlockX() + "§8§o / §4§l" + player.getLocation().getBlockY() + "§8§o / §4§l" + player.getLocation().getBlockZ();
                        
                        // StringTeamToInt gives the column of main.tabteams that holds this team's
                        // member names.
                        int i = main.StringTeamToInt(main.getTeam(player));
                        // Starts at row 1, so row 0 of the column never receives the message. Each
                        // non-blank entry naming an online player does, including the sender when
                        // listed.
                        for (int j = 1; j <= main.tabteams.length - 1; j++) {
                            if ((!main.tabteams[j][i].equalsIgnoreCase("")) && (Bukkit.getPlayer(main.tabteams[j][i]) != null)) {
                                Bukkit.getPlayer(main.tabteams[j][i]).sendMessage(newmsg);
                            }
                        }
                        return true;
                    } else {
                        player.sendMessage("§cUsage: /coords");
                    }
                } else {
                    player.sendMessage("§cCette commande n'est disponible que pendant une partie en cours.");
                }
            }
        }
        // Reached by every block that did not return early, including unmatched names and console
        // senders of player-only commands.
        return true;
    }
}
