package screen.game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import common.GameManager;
import config.GameStatus;
import entity.Player;

import transition.ScreenBaseAdapter;

import util.GdxUtils;

public class GameScreenOrginal extends ScreenBaseAdapter {

	private static int bagFirstTeam;
	private static int bagSecondTeam;
	private static int finalFirstTeamBid;
	private static int finalSecondTeamBid;
	private static int firstPlayerBidIndex;
	private int bidPlayerIndex;
	private Label bottomBag;
	private Label bottomBid;
	private Label bottomWon;
	private boolean firstTimeBidInTheGame;
	private boolean isPlayerBid;
	private Label leftBag;
	private Label leftBid;
	private Image leftPlayer;
	private Image leftPlayerActive;
	private Image leftPlayerNameForTheResultTable;
	private Label leftWon;
	private boolean mainPlayerBid;
	private int moveToNextPlayerIndex;
	private Array<Player> players;
	private Table resultLoseTable;
	private Table resultTable;
	private Table resultWonTable;
	private Label rightBag;
	private Label rightBid;
	private Image rightPlayer;
	private Image rightPlayerActive;
	private Image rightPlayerNameForTheResultTable;
	private Label rightWon;
	private Label themBags;
	private Label themBid;
	private Label themPoint;
	private Label themTotal;
	private Label themTotalBags;
	private Label themWon;
	private Label topBag;
	private Label topBid;
	private Image topPlayer;
	private Image topPlayerActive;
	private Image topPlayerNameForTheResultTable;
	private Label topWon;
	private int totalBidForPlayers;
	private Stage uiStage;
	private OrthographicCamera uiStageCamera;
	private Viewport uiStageViewport;
	private Label usBags;
	private Label usBid;
	private Label usPoints;
	private Label usTotal;
	private Label usTotalBags;
	private Label usWon;
	private Viewport viewport;
	private GameStatus gameStatus = GameStatus.STARTING;
	private Table table = null;
	private float bidTimer = 0.0F;
	private int bidTurnCount = 0;
	private Label leftPlayerBid = null;
	private Label topPlayerBid = null;
	private Label rightPlayerBid = null;
	private final SpriteBatch batch;
	private Sound bid;
	private GameManager gameManager;

	// A bid number of 0 means Nil, -1 means blind Nil (DNil).
	private void prepareResultData(Player topBot, Player rightBot, Player bottomBot, Player leftBot) {
		if(bottomBot.getBidNumber() == 0){
			bottomBid.setText("Nil");
		}else if(bottomBot.getBidNumber() == -1){
			bottomBid.setText("DNil");
		} else {
			bottomBid.setText("" + bottomBot.getBidNumber());
		}
		bottomWon.setText("" + bottomBot.getBidCount());
		// Bags are tricks won beyond the bid; an underbid shows 0, e.g. bid 4, won 2 gives -2,
		// shown as 0.
		int bag = bottomBot.getBidCount() - bottomBot.getBidNumber();
		if(bag > 0){
			bottomBag.setText("" + bag);
		} else {
			bottomBag.setText("0");
		}
		if(topBot.getBidNumber() == 0){
			topBid.setText("Nil");
		}else if(topBot.getBidNumber() == -1){
			topBid.setText("DNil");
		} else {
			topBid.setText("" + topBot.getBidNumber());
		}
		topWon.setText("" + topBot.getBidCount());
		int topBag = topBot.getBidCount() - topBot.getBidNumber();
		if(topBag > 0){
			this.topBag.setText("" + topBag);
		} else {
			this.topBag.setText("0");
		}


		// Only when both partners made a regular bid is the pair scored as one contract; any Nil
		// or blind Nil scores each partner separately below.
		if(topBot.getBidNumber() != -1 && topBot.getBidNumber() != 0 && bottomBot.getBidNumber() != -1 && bottomBot.getBidNumber() != 0 ){
			int teamBid = topBot.getBidNumber() + bottomBot.getBidNumber();
			this.usBid.setText("" + teamBid);
			int teamWon = topBot.getBidCount() + bottomBot.getBidCount();
			this.usWon.setText("" + teamWon);
			if(topBot.getBidCount() + bottomBot.getBidCount() >= topBot.getBidNumber() + bottomBot.getBidNumber()){
				// Bags are the team's overtricks, e.g. bids 3 + 4 = 7, won 9, gives 2 bags and 7 *
				// 10 + 2 = 72 points.
				int totalBag = topBot.getBidCount() + bottomBot.getBidCount() - (topBot.getBidNumber() + bottomBot.getBidNumber());
				this.usBags.setText("" + totalBag);
				int totalPoint = (topBot.getBidNumber() + bottomBot.getBidNumber()) * 10 + totalBag;
				this.usPoints.setText("" + totalPoint);
			} else {
				this.usBags.setText("0");
				// A missed team contract loses ten per bid trick, e.g. bid 7, won 6, gives -70 and
				// no bags.
				int totalPoint = -(topBot.getBidNumber() + bottomBot.getBidNumber()) * 10;
				this.usPoints.setText("" + totalPoint);
			}

		}else {
			int totalBag = 0;
			int totalPoint = 0;
			// Set only for a blind Nil bid.
			boolean topPlayerNilBid = false;
			boolean bottomPlayerNilBid = false;


			// A Nil scores +100 when no trick is taken; any trick taken costs 100 and those tricks
			// count as bags.
			if(topBot.getBidNumber() == 0){
				if(topBot.getBidCount() > 0){
					totalBag = topBot.getBidCount();
					totalPoint = -100;
				} else {
					totalPoint = 100;
				}
			}else if(topBot.getBidNumber() == -1){
				// Blind Nil works the same way at double stakes, +200 or -200.
				if(topBot.getBidCount() > 0){
					totalBag = topBot.getBidCount();
					totalPoint = -200;
				} else {
					totalPoint = 200;
				}
				topPlayerNilBid = true;
			} else {
				if(topBot.getBidCount() >= topBot.getBidNumber()){
					totalBag = topBot.getBidCount() - topBot.getBidNumber();
					totalPoint = topBot.getBidNumber() * 10 + totalBag;
				}else {
					totalPoint = -topBot.getBidNumber() * 10;
				}
			}

			if(bottomBot.getBidNumber() == 0){
				if(bottomBot.getBidCount() > 0){
					totalPoint = totalPoint - 100;
					totalBag = totalBag + bottomBot.getBidCount();
				} else {
					totalPoint = totalPoint + 100;
				}
			}else if(bottomBot.getBidNumber() == -1){
				if(bottomBot.getBidCount() > 0){
					totalPoint = totalPoint - 200;
					totalBag = totalBag + bottomBot.getBidCount();
				} else {
					totalPoint = totalPoint + 200;
				}
				bottomPlayerNilBid = true;
			} else {
				if(bottomBot.getBidCount() >= bottomBot.getBidNumber()){
					totalBag = totalBag + (bottomBot.getBidCount() - bottomBot.getBidNumber());
					int points = bottomBot.getBidNumber() * 10 + totalBag;
					totalPoint = totalPoint+ points;
				} else{
					totalPoint = totalPoint + (-bottomBot.getBidNumber() * 10);
				}
			}

			// The team bid column shows the partner's number when only top bid blind Nil;
			// otherwise it shows top's number, which is 0 when top bid a plain Nil.
			if(topPlayerNilBid && bottomPlayerNilBid){
				this.usBid.setText("0");
			} else if(topPlayerNilBid){
				this.usBid.setText("" + bottomBot.getBidNumber());
			} else {
				this.usBid.setText("" + topBot.getBidNumber());
			}
			int teamWon = topBot.getBidCount() + bottomBot.getBidCount();
			this.usWon.setText("" + teamWon);
			this.usBags.setText("" + totalBag);
			this.usPoints.setText("" + totalPoint);
		}

		if(rightBot.getBidNumber() == 0){
			rightBid.setText("Nil");
		}else if(rightBot.getBidNumber() == -1){
			rightBid.setText("DNil");
		} else {
			rightBid.setText("" + rightBot.getBidNumber());
		}
		rightWon.setText("" + rightBot.getBidCount());
		int bag2 = rightBot.getBidCount() - rightBot.getBidNumber();
		if(bag2 > 0){
			rightBag.setText("" + bag2);
		} else {
			rightBag.setText("0");
		}

		if(leftBot.getBidNumber() == 0){
			leftBid.setText("Nil");
		}else if(leftBot.getBidNumber() == -1){
			leftBid.setText("DNil");
		} else {
			leftBid.setText("" + leftBot.getBidNumber());
		}
		leftWon.setText("" + leftBot.getBidCount());
		int finalBag = leftBot.getBidCount() - leftBot.getBidNumber();
		if(finalBag > 0){
			leftBag.setText("" + finalBag);
		} else {
			leftBag.setText("0");
		}


		if(rightBot.getBidNumber() != -1 && rightBot.getBidNumber() != 0 && leftBot.getBidNumber() != -1 && leftBot.getBidNumber() != 0 ){
			int teamBid = rightBot.getBidNumber() + leftBot.getBidNumber();
			themBid.setText("" + teamBid);
			int teamWon = rightBot.getBidCount() + leftBot.getBidCount();
			themWon.setText("" + teamWon);
			if(rightBot.getBidCount() + leftBot.getBidCount() >= rightBot.getBidNumber() + leftBot.getBidNumber()){
				int totalBag = rightBot.getBidCount() + leftBot.getBidCount() - (rightBot.getBidNumber() + leftBot.getBidNumber());
				themBags.setText("" + totalBag);
				int totalPoint = (rightBot.getBidNumber() + leftBot.getBidNumber()) * 10 + totalBag;
				themPoint.setText("" + totalPoint);
			} else {
				themBags.setText("0");
				int totalPoint = -(rightBot.getBidNumber() + leftBot.getBidNumber()) * 10;
				themPoint.setText("" + totalPoint);
			}

		}else {
			int totalBag = 0;
			int totalPoint = 0;
			// Set only for a blind Nil bid.
			boolean rightPlayerNilBid = false;
			boolean leftPlayerNilBid = false;


			if(rightBot.getBidNumber() == 0){
				if(rightBot.getBidCount() > 0){
					totalBag = rightBot.getBidCount();
					totalPoint = -100;
				} else {
					totalPoint = 100;
				}
			}else if(rightBot.getBidNumber() == -1){
				if(rightBot.getBidCount() > 0){
					totalBag = rightBot.getBidCount();
					totalPoint = -200;
				} else {
					totalPoint = 200;
				}
				rightPlayerNilBid = true;
			} else {
				if(rightBot.getBidCount() >= rightBot.getBidNumber()){
					totalBag = rightBot.getBidCount() - rightBot.getBidNumber();
					totalPoint = rightBot.getBidNumber() * 10 + totalBag;
				}else {
					totalPoint = -rightBot.getBidNumber() * 10;
				}
			}

			if(leftBot.getBidNumber() == 0){
				if(leftBot.getBidCount() > 0){
					totalPoint = totalPoint - 100;
					totalBag = totalBag + (leftBot.getBidCount() - leftBot.getBidNumber());
				} else {
					totalPoint = totalPoint + 100;
				}
			}else if(leftBot.getBidNumber() == -1){
				if(leftBot.getBidCount() > 0){
					totalPoint = totalPoint - 200;
					totalBag = totalBag + (leftBot.getBidCount() - leftBot.getBidNumber());
				} else {
					totalPoint = totalPoint + 200;
				}
				leftPlayerNilBid = true;
			} else {
				if(leftBot.getBidCount() >= leftBot.getBidNumber()){
					totalBag = totalBag + (leftBot.getBidCount() - leftBot.getBidNumber());
					int points = leftBot.getBidNumber() * 10 + totalBag;
					totalPoint = totalPoint+ points;
				} else{
					totalPoint = totalPoint + (-leftBot.getBidNumber() * 10);
				}
			}

			// Unlike the first team, both partners on blind Nil show "B.Nil" here rather than "0".
			if(rightPlayerNilBid && leftPlayerNilBid){
				themBid.setText("B.Nil");
			} else if(rightPlayerNilBid){
				themBid.setText("" + leftBot.getBidNumber());
			} else {
				themBid.setText("" + rightBot.getBidNumber());
			}
			int teamWon = rightBot.getBidCount() + leftBot.getBidCount();
			themWon.setText("" + teamWon);
			themBags.setText("" + totalBag);
			themPoint.setText("" + totalPoint);
		}


		// These totals are read as they stand; this method does not add the round's points to
		// them.
		usTotal.setText("" + finalFirstTeamBid);
		usTotalBags.setText("" + bagFirstTeam);
		themTotal.setText("" + finalSecondTeamBid);
		themTotalBags.setText("" + bagSecondTeam);

		// The game ends once a team reaches 500 points.
		if(finalFirstTeamBid < 500   && finalSecondTeamBid < 500 ){
			resultTable.setVisible(true);
			resultWonTable.setVisible(false);
			resultLoseTable.setVisible(false);
		}else {
			// A tie at or above 500 shows the lose table, since only a strictly higher first-team
			// score counts as a win.
			if(finalFirstTeamBid > finalSecondTeamBid){
				resultWonTable.setVisible(true);
				resultTable.setVisible(false);
				resultLoseTable.setVisible(false);
			}else {
				resultLoseTable.setVisible(true);
				resultWonTable.setVisible(false);
				resultTable.setVisible(false);
			}
		}

		leftPlayerNameForTheResultTable.setVisible(true);
		rightPlayerNameForTheResultTable.setVisible(true);
		topPlayerNameForTheResultTable.setVisible(true);
		bottomBid.setVisible(true);
		bottomWon.setVisible(true);
		bottomBag.setVisible(true);
		topBid.setVisible(true);
		topWon.setVisible(true);
		this.topBag.setVisible(true);
		leftBid.setVisible(true);
		leftWon.setVisible(true);
		leftBag.setVisible(true);
		rightBid.setVisible(true);
		rightWon.setVisible(true);
		rightBag.setVisible(true);
		usBid.setVisible(true);
		usWon.setVisible(true);
		usBags.setVisible(true);
		themBid.setVisible(true);
		themWon.setVisible(true);
		themBags.setVisible(true);
		usPoints.setVisible(true);
		themPoint.setVisible(true);
		usTotal.setVisible(true);
		themTotal.setVisible(true);
		usTotalBags.setVisible(true);
		themTotalBags.setVisible(true);

	}

	@Override
	public void render(float delta) {
		// State is updated before drawing so the frame shows this tick's changes.
		update(delta);
		GdxUtils.clearScreen();
		viewport.apply();
		renderGamePlay();
		// The UI stage is drawn after the gameplay so it sits on top of it.
		uiStageViewport.apply();
		renderUiStage();
	}

	private void renderUiStage() {
		batch.setProjectionMatrix(uiStageCamera.combined);
		uiStage.act();
		uiStage.draw();
	}

	private void bidPlayer(float delta) {
		// One bot bid is made per second, so the bids appear one after another instead of all at
		// once.
		bidTimer += delta;
		if(bidTimer > 1f){
			// While the local player's popup is open the bidding loop stalls; it resumes only once
			// mainPlayerBid is cleared elsewhere.
			if(!mainPlayerBid){
				bidTimer = 0f;
				bidTurnCount++;
				if(!firstTimeBidInTheGame){
					// Only the first round picks a random starting seat from 0 to 3; it is kept in
					// a static field, so it is shared across screen instances.
					firstTimeBidInTheGame = true;
					bidPlayerIndex = MathUtils.random(0, 3);
					firstPlayerBidIndex = bidPlayerIndex;
					moveToNextPlayerIndex = bidPlayerIndex;
				}else {
					// Seats go round in order 0, 1, 2, 3 and then wrap back to 0.
					bidPlayerIndex++;
					if(bidPlayerIndex > 3){
						bidPlayerIndex = 0;
					}
				}
				// Four turns give each seat one bid; the fifth tick ends bidding, clears the
				// highlights and starts play.
				if(bidTurnCount < 5){
					if(bidPlayerIndex == 2){
						// Set before the popup opens so the next tick does not move on to another
						// seat.
						mainPlayerBid  = true;
						playerBid(bidPlayerIndex);
					}else {
						if(bidPlayerIndex == 1){
							bidTimer = 2;
						}
						playerBid(bidPlayerIndex);
					}
					bidTimer = 0;
				} else {
					resetDefaultPlayers();
					gameStatus = GameStatus.PLAYING;
					bidTurnCount = 0;
				}
			}
		}
	}

	private void resetDefaultPlayers() {
		topPlayer.setVisible(true);
		topPlayerActive.setVisible(false);
		rightPlayer.setVisible(true);
		rightPlayerActive.setVisible(false);
		leftPlayer.setVisible(true);
		leftPlayerActive.setVisible(false);
	}

	/**
	 * Seat 2 has no case, so the local player never gets an active highlight; only the other seats
	 * change image.
	 */
	private void activateActivePlayer(int playerSeat) {
		resetDefaultPlayers();
		switch (playerSeat){
			case 0:
				topPlayer.setVisible(false);
				topPlayerActive.setVisible(true);
				break;
			case 1:
				rightPlayer.setVisible(false);
				rightPlayerActive.setVisible(true);
				break;
			case 3:
				leftPlayer.setVisible(false);
				leftPlayerActive.setVisible(true);
				break;
		}
	}

	// Seat 2 is the local player, who bids through the popup.
	private void playerBid(int playerBoat) {
		// The local player's bid is not added to totalBidForPlayers here; only bot bids are
		// counted at this point.
		if(playerBoat == 2){
			renderBidPopup();
		} else {
			Player currentPlayer = players.get(playerBoat);
			int playerBid = calculateBid(currentPlayer);
			totalBidForPlayers += playerBid;
			currentPlayer.setBidNumber(playerBid);
			if (gameManager.getMute() == 1){
				bid.play();
			}
			// The highlight and bid label follow the player's own index, not the seat argument, so
			// the two must match for the right seat to light up.
			switch (currentPlayer.getPlayerIndex()){
				case 0:
					resetDefaultPlayers();
					topPlayer.setVisible(false);
					topPlayerActive.setVisible(true);
					break;
				case 1:
					resetDefaultPlayers();
					rightPlayer.setVisible(false);
					rightPlayerActive.setVisible(true);
					break;
				case 3:
					resetDefaultPlayers();
					leftPlayer.setVisible(false);
					leftPlayerActive.setVisible(true);
					break;
			}
			switch (currentPlayer.getPlayerIndex()){
				case 0:
					topPlayerBid.setText("" + currentPlayer.getBidNumber());
					break;
				case 1:
					rightPlayerBid.setText("" + currentPlayer.getBidNumber());
					break;
				case 3:
					leftPlayerBid.setText("" + currentPlayer.getBidNumber());
					break;
			}
		}
	}

	private void renderBidPopup() {
		isPlayerBid = true;
		// Brought to the front so the popup is drawn over the other actors and receives their
		// input.
		table.toFront();
		table.setVisible(true);
		// All bot highlights are cleared so no bot looks active while the local player is
		// choosing.
		topPlayer.setVisible(true);
		topPlayerActive.setVisible(false);
		rightPlayer.setVisible(true);
		rightPlayerActive.setVisible(false);
		leftPlayer.setVisible(true);
		leftPlayerActive.setVisible(false);
	}

}
