/*
 * A scene2d actor for one face-up card that holds its suit and rank and is positioned and rotated
 * when it is built. It can also carry an image name and a flag that makes draw render it at half
 * brightness.
 */
package entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import config.CardName;
import config.CardSuit;
import config.GameConfig;

public class CardActor extends ActorBase {

    CardSuit cardSuit;
    CardName cardName;
    private String imageName;
    private boolean playCardUnavailable;

    public CardActor (CardSuit cardSuit , CardName cardName ,TextureRegion texture,float xPos, float yPos,float degree){
        super();
        this.cardSuit = cardSuit;
        this.cardName = cardName;
        setSize(GameConfig.CARD_WIDTH, GameConfig.CARD_HEIGHT);
        setRegion(texture);
        setPosition(xPos,yPos);
        // The degree is added to whatever rotation the actor already has after the ActorBase
        // constructor runs.
        setRotation(getRotation()+degree);
        // Bounds repeat the position and card size so that hit testing covers the card's area.
        setBounds(getX(), getY(), getWidth(), getHeight());

    }


    @Override
    public void act(float delta) {
        super.act(delta);

    }

    /**
     * A flagged card is one of the hand that can't be played now; it is drawn darkened.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!playCardUnavailable) {
            super.draw(batch, parentAlpha);
            return;
        }
        // The actor's own color object is halved only around super.draw and then restored, so the
        // darkening does not pile up across frames, and alpha is never touched; for example, a
        // white card (1, 1, 1) is drawn at 0.5, 0.5, 0.5.
        Color color = getColor();
        float r = color.r, g = color.g, b = color.b;
        color.set(r * 0.5f, g * 0.5f, b * 0.5f, color.a);
        super.draw(batch, parentAlpha);
        color.set(r, g, b, color.a);
    }

    /**
     * @return CardSuit
     */
    public CardSuit getCardSuit() {
        return cardSuit;
    }

    /**
     * @return CardName
     */
    public CardName getCardName() {
        return cardName;
    }

    /**
     * @return String
     */
    public String getImageName(){return imageName;}

    public void setImageName(String imageName){this.imageName = imageName;}

    public void setPlayCardUnavailable(boolean playCardUnavailable){this.playCardUnavailable = playCardUnavailable;}
}
