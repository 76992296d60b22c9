package it.mri.pvpgames.utilities;

import it.mri.pvpgames.main.Main;

import org.bukkit.entity.Player;

/**
 * Points are kept in parallel lists: PointsCount at index i is the total of the player at
 * PlayerNamePointsID index i.
 */
public class Points {

    /**
     * Gestisce i punti dei player, aggiunge quelli dati e stampa il totale
     *
     * @param player
     * @param pointtoadd
     */
    public static void GivePoints(Player player,int pointtoadd){

        if(Main.PlayerNamePointsID.contains(player.getName())){

            int i = Main.PlayerNamePointsID.indexOf(player.getName());
            // For example, 10 stored plus 5 given stores and shows 15. A negative pointtoadd
            // lowers the total with no floor.
            int punti = Main.PointsCount.get(i);
            punti = punti + pointtoadd;
            Main.PointsCount.set(i,punti);
            player.sendMessage(Language.PREFIX+"§a"+Language.POINTS_TOT+" §d"+punti+" §a"+Language.POINTS_POINTS);

        } else {
            //Lo aggiungo con i punti dati
            Main.PlayerNamePointsID.add(player.getName());
            // The player was just appended, so the points go in at the same last index.
            Main.PointsCount.add(Main.PlayerNamePointsID.indexOf(player.getName()),pointtoadd);
            player.sendMessage(Language.PREFIX+"§a"+Language.POINTS_TOT+" §d"+pointtoadd+" §a"+Language.POINTS_POINT);

        }

    }

}
