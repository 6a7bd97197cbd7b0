package screen.game;
import com.badlogic.gdx.utils.Array;
import entity.Player;

import transition.ScreenBaseAdapter;

public class GameScreenOrginal extends ScreenBaseAdapter {

    /**
     * Static, so these totals live across screen instances and carry from round to round; each
     * round adds to or subtracts from them and never resets them here.
     */
    private static int bagFirstTeam;
    private static int bagSecondTeam;
    private static int finalFirstTeamBid;
    private static int finalSecondTeamBid;
    private Array<Player> players;

    /**
     * Scores one round for both teams. Players at indexes 0 and 2 form the first team and 1 and 3
     * the second, so the list must hold at least four players in seat order. A bid of 0 or -1 is
     * scored through the nil branches, where a nil bid weighs 100 and a -1 bid weighs 200. After
     * scoring it hands off to result display and the next round, in that order.
     */
    private void calculateRoundBidsAndBags() {
        Player player1 = players.get(0);
        Player player2 = players.get(1);
        Player player3 = players.get(2);
        Player player4 = players.get(3);
        boolean player1Nill = false;     // Kişi Nill denmiş mi
        boolean player3Nill = false;
        boolean player2Nill = false;
        boolean player4Nill = false;


                            /*********Team 1 için hesaplama**********/
        if (player1.getBidNumber() != 0 && player1.getBidNumber() != -1 && player3.getBidNumber() != 0 && player3.getBidNumber() != -1) {   //Normal sütun
            // Reached only when both partners bid a positive number; 0 and -1 are the two
            // nil-style bids sent to the other branches.
            int bidSum = player1.getBidNumber() + player3.getBidNumber();
            int tricksSum = player1.getBidCount() + player3.getBidCount();
            if (tricksSum < bidSum) {
                finalFirstTeamBid -= bidSum * 10;
            } else if (tricksSum > bidSum) {
                // Every trick above the combined bid is a bag worth one point and counted toward
                // the bag penalty. Example: bids 3+4=7, tricks 9, gives 70+2=72 points and 2 bags.
                int bagAmount = tricksSum - bidSum;
                finalFirstTeamBid += bidSum * 10 + bagAmount;
                bagFirstTeam += bagAmount;
                // Ten bags cost 100 points and the counter keeps only the remainder, so 8 stored
                // plus 3 new leaves 1. Only one step of 10 is taken per check, so the counter
                // stays below 10 as long as a round adds fewer than 10 bags on top of a stored
                // value under 10.
                if (bagFirstTeam >= 10) {
                    bagFirstTeam = bagFirstTeam - 10;
                    finalFirstTeamBid -= 100;
                }
            } else {
                finalFirstTeamBid += bidSum * 10;
            }
        } else if (player1.getBidNumber() != 0 && player1.getBidNumber() != -1) { // Nill-Dual sütun
            if (player3.getBidNumber() == 0) player3Nill = true;

            // The nil partner took at least one trick, so the nil is lost. Its 100 or 200 is
            // subtracted and each trick it took still counts as a bag and a point.
            if (player3.getBidCount() > 0) {
                if (player1.getBidCount() > player1.getBidNumber()) {
                    int bagAmount = player1.getBidCount() - player1.getBidNumber();
                    // Example: bid 4, took 6, bagAmount 2, gatherBid 42. With a failed plain nil
                    // that adds -100+42 to the total.
                    int gatherBid = player1.getBidNumber() * 10 + bagAmount;
                    if (player3Nill) {
                        finalFirstTeamBid -= 100;
                        finalFirstTeamBid += gatherBid;

                    } else {
                        finalFirstTeamBid -= 200;
                        finalFirstTeamBid += gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    bagFirstTeam += player3.getBidCount();
                    finalFirstTeamBid += player3.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else if (player1.getBidCount() < player1.getBidNumber()) {
                    if (player3Nill) {
                        // The partner's bid is 0 or -1 here, so -bid is 0 or 1. For a -1 partner
                        // this subtracts 210, and for a 0 partner it subtracts 100. The numeric
                        // bidder's own shortfall is not charged separately.
                        finalFirstTeamBid -= (100 + 10 * (-player3.getBidNumber()));
                    } else {
                        finalFirstTeamBid -= (200 + 10 * (-player3.getBidNumber()));
                    }
                    bagFirstTeam += player3.getBidCount();
                    finalFirstTeamBid += player3.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    if (player3Nill) {
                        // Example: bid 4 made exactly with a failed plain nil subtracts
                        // 10*(10-4)=60, which equals -100+40. With a -1 partner it subtracts
                        // 10*(20-4)=160, which equals -200+40.
                        finalFirstTeamBid -= (10 * (10 - player1.getBidNumber()));
                    } else {
                        finalFirstTeamBid -= (10 * (20 - player1.getBidNumber()));
                    }
                    bagFirstTeam += player3.getBidCount();
                    finalFirstTeamBid += player3.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                // Nil partner took no tricks, so the nil bonus of 100 or 200 is earned. The
                // numeric bidder's result is added to or taken from it.
                if (player1.getBidCount() < player1.getBidNumber()) {
                    if (player3Nill) {
                        // Example: bid 5 with a successful plain nil adds 100-50=50, so the missed
                        // bid costs 10 per bid number.
                        finalFirstTeamBid += 100 - 10 * player1.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 - 10 * player1.getBidNumber();
                    }
                } else if (player1.getBidCount() > player1.getBidNumber()) {
                    int bagAmount = player1.getBidCount() - player1.getBidNumber();
                    int gatherBid = player1.getBidNumber() * 10 + bagAmount;
                    if (player3Nill) {
                        finalFirstTeamBid += 100 + gatherBid;
                    } else {
                        finalFirstTeamBid += 200 + gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else {
                    if (player3Nill) {
                        // Bid and nil both made exactly. Example: bid 3 with a -1 partner adds
                        // 200+30=230.
                        finalFirstTeamBid += 100 + 10 * player1.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 + 10 * player1.getBidNumber();
                    }
                }
            }
        } else { // Dual-Nill
            if (player1.getBidNumber() == 0) player1Nill = true;

            // Player 1 is the nil bidder here, so this checks player 1's tricks to decide whether
            // the nil is lost.
            if (player1.getBidCount() > 0) {
                if (player3.getBidCount() > player3.getBidNumber()) {
                    int bagAmount = player3.getBidCount() - player3.getBidNumber();
                    int gatherBid = player3.getBidNumber() * 10 + bagAmount;
                    if (player1Nill) {
                        finalFirstTeamBid -= 100;
                        finalFirstTeamBid += gatherBid;

                    } else {
                        finalFirstTeamBid -= 200;
                        finalFirstTeamBid += gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    bagFirstTeam += player1.getBidCount();
                    finalFirstTeamBid += player1.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else if (player3.getBidCount() < player3.getBidNumber()) {
                    if (player1Nill) {
                        // Uses player 3's bid as in the branch above. Here player 3 is the numeric
                        // bidder, so for a positive bid the bracket shrinks rather than grows.
                        // Example: bid 4 with a plain nil partner subtracts 100-40=60.
                        finalFirstTeamBid -= (100 + 10 * (-player3.getBidNumber()));
                    } else {
                        finalFirstTeamBid -= (200 + 10 * (-player3.getBidNumber()));
                    }
                    bagFirstTeam += player1.getBidCount();
                    finalFirstTeamBid += player1.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    if (player1Nill) {
                        finalFirstTeamBid -= (10 * (10 - player3.getBidNumber()));
                    } else {
                        finalFirstTeamBid -= (10 * (20 - player3.getBidNumber()));
                    }
                    bagFirstTeam += player1.getBidCount();
                    finalFirstTeamBid += player1.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                if (player3.getBidCount() < player3.getBidNumber()) {
                    if (player1Nill) {
                        finalFirstTeamBid += 100 - 10 * player3.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 - 10 * player3.getBidNumber();
                    }
                } else if (player3.getBidCount() > player3.getBidNumber()) {
                    int bagAmount = player3.getBidCount() - player3.getBidNumber();
                    int gatherBid = player3.getBidNumber() * 10 + bagAmount;
                    if (player1Nill) {
                        finalFirstTeamBid += 100 + gatherBid;
                    } else {
                        finalFirstTeamBid += 200 + gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else {
                    if (player1Nill) {
                        finalFirstTeamBid += 100 + 10 * player3.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 + 10 * player3.getBidNumber();
                    }
                }
            }
        }


                            //******************************Team 2 için hesaplama*******************************//
        if (player2.getBidNumber() != 0 && player2.getBidNumber() != -1 && player4.getBidNumber() != 0 && player4.getBidNumber() != -1) { //Normal sütun
            int bidSum = player2.getBidNumber() + player4.getBidNumber();
            int tricksSum = player2.getBidCount() + player4.getBidCount();
            if (tricksSum < bidSum) {
                finalSecondTeamBid -= bidSum * 10;
            } else if (tricksSum > bidSum) {
                int bagAmount = tricksSum - bidSum;
                finalSecondTeamBid += bidSum * 10 + bagAmount;
                bagSecondTeam += bagAmount;
                if (bagSecondTeam >= 10) {
                    bagSecondTeam = bagSecondTeam - 10;
                    finalSecondTeamBid -= 100;
                }
            } else {
                finalSecondTeamBid += bidSum * 10;
            }
        } else if (player2.getBidNumber() != 0 && player2.getBidNumber() != -1) { // Nill-Dual sütun
            if (player4.getBidNumber() == 0) player4Nill = true;

            if (player4.getBidCount() > 0) {
                if (player2.getBidCount() > player2.getBidNumber()) {
                    int bagAmount = player2.getBidCount() - player2.getBidNumber();
                    int gatherBid = player2.getBidNumber() * 10 + bagAmount;
                    if (player4Nill) {
                        finalSecondTeamBid -= 100;
                        finalSecondTeamBid += gatherBid;

                    } else {
                        finalSecondTeamBid -= 200;
                        finalSecondTeamBid += gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    bagSecondTeam += player4.getBidCount();
                    finalSecondTeamBid += player4.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else if (player2.getBidCount() < player2.getBidNumber()) {
                    if (player4Nill) {
                        finalSecondTeamBid -= (100 + 10 * (-player4.getBidNumber()));
                    } else {
                        finalSecondTeamBid -= (200 + 10 * (-player4.getBidNumber()));
                    }
                    bagSecondTeam += player4.getBidCount();
                    finalSecondTeamBid += player4.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    if (player4Nill) {
                        finalSecondTeamBid -= (10 * (10 - player2.getBidNumber()));
                    } else {
                        finalSecondTeamBid -= (10 * (20 - player2.getBidNumber()));
                    }
                    bagSecondTeam += player4.getBidCount();
                    finalSecondTeamBid += player4.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                if (player2.getBidCount() < player2.getBidNumber()) {
                    if (player4Nill) {
                        finalSecondTeamBid += 100 - 10 * player2.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 - 10 * player2.getBidNumber();
                    }
                } else if (player2.getBidCount() > player2.getBidNumber()) {
                    int bagAmount = player2.getBidCount() - player2.getBidNumber();
                    int gatherBid = player2.getBidNumber() * 10 + bagAmount;
                    if (player4Nill) {
                        finalSecondTeamBid += 100 + gatherBid;
                    } else {
                        finalSecondTeamBid += 200 + gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else {
                    if (player4Nill) {
                        finalSecondTeamBid += 100 + 10 * player2.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 + 10 * player2.getBidNumber();
                    }
                }
            }
        } else { // Dual-Nill
            if (player2.getBidNumber() == 0) player2Nill = true;

            if (player2.getBidCount() > 0) {
                if (player4.getBidCount() > player4.getBidNumber()) {
                    int bagAmount = player4.getBidCount() - player4.getBidNumber();
                    int gatherBid = player4.getBidNumber() * 10 + bagAmount;
                    if (player2Nill) {
                        finalSecondTeamBid -= 100;
                        finalSecondTeamBid += gatherBid;

                    } else {
                        finalSecondTeamBid -= 200;
                        finalSecondTeamBid += gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    bagSecondTeam += player2.getBidCount();
                    finalSecondTeamBid += player2.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else if (player4.getBidCount() < player4.getBidNumber()) {
                    if (player2Nill) {
                        finalSecondTeamBid -= (100 + 10 * (-player4.getBidNumber()));
                    } else {
                        finalSecondTeamBid -= (200 + 10 * (-player4.getBidNumber()));
                    }
                    bagSecondTeam += player2.getBidCount();
                    finalSecondTeamBid += player2.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    if (player2Nill) {
                        finalSecondTeamBid -= (10 * (10 - player4.getBidNumber()));
                    } else {
                        finalSecondTeamBid -= (10 * (20 - player4.getBidNumber()));
                    }
                    bagSecondTeam += player2.getBidCount();
                    finalSecondTeamBid += player2.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                if (player4.getBidCount() < player4.getBidNumber()) {
                    if (player2Nill) {
                        finalSecondTeamBid += 100 - 10 * player4.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 - 10 * player4.getBidNumber();
                    }
                } else if (player4.getBidCount() > player4.getBidNumber()) {
                    int bagAmount = player4.getBidCount() - player4.getBidNumber();
                    int gatherBid = player4.getBidNumber() * 10 + bagAmount;
                    if (player2Nill) {
                        finalSecondTeamBid += 100 + gatherBid;
                    } else {
                        finalSecondTeamBid += 200 + gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else {
                    if (player2Nill) {
                        finalSecondTeamBid += 100 + 10 * player4.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 + 10 * player4.getBidNumber();
                    }
                }
            }
        }

        // Runs only after both teams' totals and bag counters are updated, so the result data
        // reflects this round.
        prepareResultData(player1, player2, player3, player4);
        continueGame();
    }

}
