package screen.game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import config.CardName;
import config.CardSuit;
import config.GameStatus;
import entity.CardActor;
import entity.Player;

import transition.ScreenBaseAdapter;
import util.ViewportUtils;

/**
 * Game screen that deals a 52-card deck to four players, with the main (bottom) player at index 2,
 * and manages the overlay tables shown over the table.
 */
public class GameScreenOrginal extends ScreenBaseAdapter {


    /**
     * 摄像机
     */
    private OrthographicCamera camera;
    private OrthographicCamera uiCamera;

    /**
     * 调试画笔
     */
    private ShapeRenderer renderer;

    /**
     * 舞台
     */
    private Stage stage;

    private final SpriteBatch batch;

    private TextureAtlas cardsAtlas; //卡牌加载

private Table resultTable;
    private Table lastRoundTable;
    private Table scoreSummaryTable;
    private Image firstImage;
    private Image secondImage;
    private Image thirdImage;
    private Image fourthImage;
    private Label usScoreSummary;
    private Label usScoreBags;
    private Label themScoreSummary;
    private Label themScoreBags;
    private Image winnerPlayer;
    private Image exitImage;
    private ImageButton yes;
    private ImageButton no;

    private Viewport viewport;


    private GameStatus gameStatus = GameStatus.STARTING;
    //生成一个卡牌actor.
    private Array<CardActor> cardActorArray;

    //生成玩家
    private Array<Player> players;


    private Label leftPlayerBid = null;
    private Label leftPlayerWon = null;



    private int numberOfCardOnTheTable;

    /**
     *
     * 在三张牌中找出指定花色最大的牌
     *
     * @param card1 第一张牌
     * @param card2 第二张牌
     * @param card3 第三张牌
     * @param cardSuit 需要找的牌花色
     * @return 在指定的花色中找出最大的牌 CardActor
     */
    private CardActor findHighestCardBasedOnSuit(CardActor card1, CardActor card2, CardActor card3, CardSuit cardSuit) {
        // Only cards of cardSuit compete. The result is null when none of the three match, and
        // callers must handle that. Rank is compared by CardName ordinal, so a higher ordinal
        // wins.
        boolean checkCard1 = false;
        boolean checkCard2 = false;
        CardActor highCard = null;
        if (card1.getCardSuit() == cardSuit) {
            highCard = card1;
            checkCard1 =true;
        }

        if (card2.getCardSuit() == cardSuit) {
            checkCard2 = true;
            if (checkCard1) {
                if (card2.getCardName().ordinal() > card1.getCardName().ordinal()) {
                    highCard = card2;
                }
            } else {
                highCard = card2;
            }
        }

        // card3 must beat every earlier card that matched the suit. Without that check it could
        // replace a higher card1 or card2.
        if (card3.getCardSuit() == cardSuit) {
            if (checkCard1 && checkCard2) {
                if (card3.getCardName().ordinal() > card1.getCardName().ordinal() &&
                    card3.getCardName().ordinal() > card2.getCardName().ordinal()  ) {
                    highCard = card3;
                }
            } else if (checkCard1){

                if (card3.getCardName().ordinal() > card1.getCardName().ordinal()) {
                    highCard = card3;
                }

            } else if (checkCard2) {
                if (card3.getCardName().ordinal() > card2.getCardName().ordinal()) {
                    highCard = card3;
                }
            } else {
                highCard = card3;
            }
        }

        return highCard;
    }

    private void renderGamePlay () {
        batch.setProjectionMatrix(camera.combined);

        stage.act();
        stage.draw();
    }

    /**
     * The UI pass uses the separate uiCamera so overlay drawing is not moved by the game camera.
     */
    private void renderUi () {
        batch.setProjectionMatrix(uiCamera.combined);
        batch.begin();
        drawUI();
        batch.end();
    }

    private void renderDebug () {
        ViewportUtils.drawGridLines(viewport, renderer);
    }

    /**
     * Builds the 52 cards in suit order hearts, clubs, diamonds, spades. The region name is the
     * suit letter plus i + 2, so ordinal 0 uses "h2". The last CardName (i == 12) uses image
     * number 1 instead of 14. Each card is added to the stage as well as to the array.
     */
    private void createCards() {
        cardActorArray = new Array<CardActor>();
        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("h" + (i + 2));

                cardActor = new CardActor(CardSuit.HEARTS, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("h" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("h" + (1));

                cardActor = new CardActor(CardSuit.HEARTS, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("h" + (1) + ".png");
            }

            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }

        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("c" + (i + 2));

                cardActor = new CardActor(CardSuit.CLUB, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("c" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("c" + (1));

                cardActor = new CardActor(CardSuit.CLUB, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("c" + (1) + ".png");
            }

            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }

        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("d" + (i + 2));

                cardActor = new CardActor(CardSuit.DIAMON, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("d" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("d" + (1));

                cardActor = new CardActor(CardSuit.DIAMON, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("d" + (1) + ".png");
            }
            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }

        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("s" + (i + 2));

                cardActor = new CardActor(CardSuit.SPADES, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("s" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("s" + (1));

                cardActor = new CardActor(CardSuit.SPADES, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("s" + (1) + ".png");
            }
            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }
    }

    private void shuffleCards() {
        cardActorArray.shuffle();
    }

    /**
     * Seat index matters: 0 top, 1 right, 2 bottom (the main player used throughout), 3 left.
     */
    private void createPlayers() {

        players = new Array<Player>();
        Player player1 = new Player("Top", 0);
        Player player2 = new Player("Right", 1);
        Player player3 = new Player("Bottom", 2);
        Player player4 = new Player("Left", 3);
        players.add(player1);
        players.add(player2);
        players.add(player3);
        players.add(player4);

    }

    /**
     * Deals round-robin, so with 52 cards each player gets 13, and card i goes to player i % 4.
     */
    private void assignCardToPlayer() {
        for (int i = 0; i < cardActorArray.size; i++) {
            int index = i % 4;
            Player player = players.get(index);
            player.addCardToPlayer(cardActorArray.get(i));
            switch (index) {
                case 0:
                    cardActorArray.get(i).setPosition(4.75f, 23); //top
                    break;
                case 1:
                    cardActorArray.get(i).setPosition(15, 10); // right
                    break;
                // Main player cards keep their position here and are laid out by the hand layout
                // methods instead.
                case 2:
                    continue;
                case 3:
                    cardActorArray.get(i).setPosition(-5.5f, 10); // left
                    break;
            }
        }
    }

    /**
     * Resets every card in the main hand to unplayable and removes its listeners, then attaches
     * click handlers only to playCards. This gives one click per turn.
     */
    private void addListenerToCardForMainPlayer(Array<CardActor> playCards) {
        final Array<CardActor> mainPlayerCards = players.get(2).getPlayerCards(); //Main player
        for (CardActor mainPlayerCard: mainPlayerCards) {
            mainPlayerCard.setPalyCardAvialable(false);
            mainPlayerCard.clearListeners();
        }
        // When playCards is not the whole hand, hand cards that match none of playCards by suit
        // and ordinal are flagged as available. When the sizes are equal, nothing is flagged.
        if (playCards.size != mainPlayerCards.size) {
            Array<CardActor> cardActorAvailable = new Array<CardActor>();

            for (CardActor card : mainPlayerCards) {
                boolean isOuted = false;

                for (CardActor cardActor : playCards) {
                    if (card.getCardSuit() == cardActor.getCardSuit()) {
                        if (card.getCardName().ordinal() == cardActor.getCardName().ordinal()) {
                            isOuted = true;
                            break;
                        }
                    }
                }

                if (isOuted == false) {
                    cardActorAvailable.add(card);
                }



            }

            for (CardActor card : cardActorAvailable) {
                card.setPalyCardAvialable(true);
            }

        }


        for (final CardActor cardActor : playCards) {
            cardActor.addListener(new ClickListener() {
                // These values are drawn once per listener, when it is created, not on each click.
                float randomAngle = MathUtils.random(0, 25);
                int value = MathUtils.random(0, 1);

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Clicking a card first closes any open overlay (last round, exit prompt,
                    // score summary) and shows the left player's labels. This keeps the table view
                    // clear for the played card.
                    if(!leftPlayerBid.isVisible()) {
                        leftPlayerBid.setVisible(true);
                    }
                    if(!leftPlayerWon.isVisible()) {
                        leftPlayerWon.setVisible(true);
                    }
                    resultTable.setVisible(false);
                    if(lastRoundTable.isVisible()) {
                        firstImage.setVisible(false);
                        secondImage.setVisible(false);
                        thirdImage.setVisible(false);
                        fourthImage.setVisible(false);
                        lastRoundTable.setVisible(false);
                        winnerPlayer.setVisible(false);
                    }
                    if(exitImage.isVisible()) {
                        exitImage.setVisible(false);
                        yes.setVisible(false);
                        no.setVisible(false);
                    }
                    if(scoreSummaryTable.isVisible()) {
                        scoreSummaryTable.setVisible(false);
                        usScoreSummary.setVisible(false);
                        usScoreBags.setVisible(false);
                        themScoreSummary.setVisible(false);
                        themScoreBags.setVisible(false);
                    }
                    // A very high z-index draws the played card above every other actor on the
                    // stage.
                    cardActor.setZIndex(9999);
                    // Listeners are cleared before the card is processed so a second click cannot
                    // play it twice.
                    cardActor.clearListeners();
                    finishCardProecess(players.get(2), cardActor);
                    // The hand is relaid out with its new size after the played card is handled.
                    reOrganizedCard(players.get(2).getPlayerCards(), players.get(2).getPlayerCards().size);

                    // Every card in the hand is disabled again until the next call to
                    // addListenerToCardForMainPlayer.
                    for (CardActor card : mainPlayerCards) {
                        card.setPalyCardAvialable(false);
                        card.clearListeners();
                    }


                    // Four cards on the table means the trick is complete, so the next step is
                    // EXECUTING_OTHER_ACTION instead of PLAYING.
                    if (numberOfCardOnTheTable == 4) {
                        gameStatus = GameStatus.EXECUTING_OTHER_ACTION;

                    } else {

                        gameStatus = GameStatus.PLAYING;
                    }

                }
            });
        }

    }

    /**
     * Rebuilds the main player's hand grouped by suit (hearts, clubs, diamonds, spades) and
     * ascending by CardName ordinal within each suit.
     */
    private void sortMainPlayerCards() {
        Array<CardActor> mainPlayerCards = players.get(2).getPlayerCards();

        Array<Integer> heartsSort = new Array<Integer>();
        Array<Integer> clubSort = new Array<Integer>();
        Array<Integer> diamonSort = new Array<Integer>();
        Array<Integer> spadesSort = new Array<Integer>();
        Array<CardActor> sortedPlayerCard = new Array<CardActor>();

        for(int i = 0; i < mainPlayerCards.size; i++) {
            CardActor cardActor  = mainPlayerCards.get(i);
            switch (cardActor.getCardSuit()) {
                case HEARTS:
                    heartsSort.add(cardActor.getCardName().ordinal());
                    break;
                case CLUB:
                    clubSort.add(cardActor.getCardName().ordinal());
                    break;
                case DIAMON:
                    diamonSort.add(cardActor.getCardName().ordinal());
                    break;
                case SPADES:
                    spadesSort.add(cardActor.getCardName().ordinal());
                    break;
            }
        }

        if (heartsSort.size > 0) {
            heartsSort.sort();
        }
        if (clubSort.size > 0) {
            clubSort.sort();
        }
        if (diamonSort.size > 0) {
            diamonSort.sort();
        }
        if (spadesSort.size > 0) {
            spadesSort.sort();
        }

        // Each sorted ordinal picks the first hand card of that suit and rank. This relies on suit
        // plus rank being unique in the hand.
        for (Integer i : heartsSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isHearts() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        for (Integer i : clubSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isClub() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        for (Integer i : diamonSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isDiamon() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        for (Integer i : spadesSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isSpades() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        // The hand is emptied before re-adding, so every card appears exactly once in the new
        // order.
        players.get(2).cleanCardList();

        for(int i = 0; i < sortedPlayerCard.size ; i++) {
            players.get(2).addCardToPlayer(sortedPlayerCard.get(i));
        }

    }

    /**
     * Spreads the hand across 12 world units at y = -6. For 13 cards, devider = 12/13 ≈ 0.923,
     * widthOfCard = (2.5 - 0.923)/13 ≈ 0.121, and spacing ≈ 0.923 - 0.121 - 0.01 ≈ 0.792. Z-index
     * follows hand order, so later cards draw on top.
     */
    private void organizedCard(Array<CardActor> cards, float size) {

        // size must be above zero, or devider becomes infinite.
        float devider = (12.f / size);
        float widthOfCard = (12.0f - devider + 2.5f - 12.0f) / size;
        float spacing = devider - widthOfCard - 0.01f;

        for (int index = 0; index < size; index++) {

            CardActor cardActor = cards.get(index);
            cardActor.setZIndex(index + 1);
            if (index == 0) {
                cardActor.setPosition(0, -6.f);
            } else if (index < size - 1) {
                cardActor.setPosition( cards.get(index - 1).getX() + spacing, -6.f);
            } else {
                cardActor.setPosition(cards.get(index - 1).getX() + spacing, -6.f);
            }
        }


    }

    /**
     * Relays out the remaining hand at y = 0. From 5 cards upward the spacing shrinks with size.
     * For example, 5 cards give devider 2.4, widthOfCard 0.02 and spacing 2.38. Below 5, a fixed
     * 2.5 step is used.
     */
    private void reOrganizedCard(Array<CardActor> cards, float size) {

        if (size >= 5) {
            float devider = (12.f / size);
            float widthOfCard = (12.0f - devider + 2.5f - 12.0f) / size;
            float spacing = devider - widthOfCard;

            for (int index = 0; index < size; index++) {

                CardActor cardActor = cards.get(index);

                if (index == 0) {
                    cardActor.setPosition(0, 0.f);
                } else {
                    cardActor.setPosition(cards.get(index - 1).getX() + spacing, 0.f);
                }
            }

        } else {
            // Each smaller hand starts 1.25 (half a step) further right: 1.0, 2.25, 3.5, then
            // 4.75. This keeps the group centred on the same point. A size of 0 places nothing.
            if (size == 4) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    if (index == 0) {
                        cardActor.setPosition(1.0f, 0.f);
                    } else {
                        cardActor.setPosition(cards.get(index - 1).getX() + 2.5f, 0.f);
                    }

                }
            }
            if (size == 3) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    if (index == 0) {
                        cardActor.setPosition(2.25f, 0.f);
                    } else {
                        cardActor.setPosition(cards.get(index - 1).getX() + 2.5f, 0.f);
                    }

                }
            }
            if (size == 2) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    if (index == 0) {
                        cardActor.setPosition(3.5f, 0.f);
                    }
                    if (index == 1) {
                        cardActor.setPosition( (cards.get(0).getX()) + 2.5f, 0.f);
                    }

                }
            }
            if (size == 1) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    cardActor.setPosition(4.75f, 0.f);


                }
            }
        }
    }

    private void drawUI() {

    }
    private void restart(){

    }

}
