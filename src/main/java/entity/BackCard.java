/*
 * A card-sized actor that shows the texture region it is built with and carries a settable string
 * name, which stays null until setCardName is called.
 */
package entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import config.GameConfig;

public class BackCard extends ActorBase {

    private String cardName;

    public BackCard(TextureRegion texture){
        super();
        setSize(GameConfig.CARD_WIDTH,GameConfig.CARD_HEIGHT);
        setRegion(texture);
        // Reapplies the current position and the card size as bounds, so the actor's hit area
        // matches the drawn card.
        setBounds(getX(), getY(), getWidth(), getHeight());

    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

    }



}
