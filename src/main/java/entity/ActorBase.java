package entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor drawn as one texture region at its position, size, origin, scale and rotation, tinted by
 * its colour times the parent's alpha.
 */
public class ActorBase extends Actor {

    private TextureRegion region;

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The tint stays on the batch after this draw, so later draws in the same batch inherit it
        // unless they set their own colour.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // setRegion must be called before the actor is first drawn.
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
