/*
 * Animates colored trails that paint a grid of square tiles, which slowly fade to black, and
 * clears a round patch where a touch is released. create calls setup, which sizes the grid from
 * the screen, gives each tile its own mutable Color, links the trails into a list and allocates
 * the renderer, so it must run before render. Each frame draws and fades lit tiles, then moves
 * each trail, bounces it off the edges and adds its color to the tile beneath it.
 */
package com.hk.brabenor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.NumberUtils;

public class MyGdxGame extends InputAdapter implements ApplicationListener {
    private class Trail {
        private float posY;
        private float posX;

        private float velX;
        private float velY;

        private Trail next;
        private final Color color;

        /**
         * Starts at a random pixel heading in a random direction; the velocity's length is always
         * TILE_WIDTH, so a trail crosses about one tile per frame.
         */
        private Trail(Color startingColor) {
            this.color = new Color(startingColor);
            float angle = MathUtils.random(MathUtils.PI2);
            this.posX = MathUtils.random((float) screenWidth);
            this.posY = MathUtils.random((float) screenHeight);
            velX = MathUtils.cos(angle) * TILE_WIDTH;
            velY = MathUtils.sin(angle) * TILE_WIDTH;
        }
    }

    private static final int TILE_WIDTH = 20;
    private static final int POINTER_RADIUS = 15;
    /**
     * A channel at full 1.0 needs about 1000 frames to reach 0.
     */
    private static final float FADE_PER_FRAME = 0.001f;
    private static final int NUM_TRAILS = 36;

    /**
     * Trails take these by index modulo 3, so the 36 trails split into 12 of each color.
     */
    private static final Color[] trailColors={Color.RED,Color.GREEN,Color.BLUE};

    private int screenWidth;
    private int screenHeight;
    private int gridWidth;
    private int gridHeight;
    /**
     * Indexed [column][row] with row 0 at the bottom; render and touchUp change each Color in
     * place.
     */
    private Color[][] grid;
    private Trail head; //next should eventually point to null

    private ShapeRenderer shapeRenderer;
    private ImmediateModeRenderer renderer;


    @Override
	public void create () {
        setup(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render () {
        //Draw the background
        Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Draw the grid
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Each lit tile becomes two triangles, six vertices of one packed color, which is why
        // setup sizes the renderer for gridWidth * gridHeight * 6 vertices.
        for(int i=0;i<gridWidth;i++){
            for(int j=0;j<gridHeight;j++){
                Color color = grid[i][j];
                int bits = color.toIntBits();
                if(bits!=-16777216){//if it is black, don't draw, else, draw
                    float floatBits = NumberUtils.intToFloatColor(bits);
                    int x = i * TILE_WIDTH;
                    int y = j * TILE_WIDTH;
                    renderer.color(floatBits);
                    renderer.vertex(x, y, 0);
                    renderer.color(floatBits);
                    renderer.vertex(x + TILE_WIDTH, y, 0);
                    renderer.color(floatBits);
                    renderer.vertex(x + TILE_WIDTH, y + TILE_WIDTH, 0);
                    renderer.color(floatBits);
                    renderer.vertex(x + TILE_WIDTH, y + TILE_WIDTH, 0);
                    renderer.color(floatBits);
                    renderer.vertex(x, y + TILE_WIDTH, 0);
                    renderer.color(floatBits);
                    renderer.vertex(x, y, 0);
                    // Fading comes after drawing, so a tile shows its color for one frame before
                    // dimming; clamp keeps channels from dropping below 0.
                    color.r -= FADE_PER_FRAME;
                    color.g -= FADE_PER_FRAME;
                    color.b -= FADE_PER_FRAME;
                    color.clamp();
                }
            }
        }
        shapeRenderer.end();

        //Move the trails and color the cells they pass over
        for (Trail current = head; current != null; current = current.next) {
            current.posX += current.velX;
            current.posY += current.velY;

            // On an edge the position is pinned inside the screen and the speed component is
            // forced to point inward, rather than merely negated.
            if (current.posX < 0) {
                current.posX = 0;
                current.velX = Math.abs(current.velX);
            } else if (current.posX >= screenWidth) {
                current.posX = screenWidth - 1;
                current.velX = -Math.abs(current.velX);
            }

            if (current.posY < 0) {
                current.posY = 0;
                current.velY = Math.abs(current.velY);
            } else if (current.posY >= screenHeight) {
                current.posY = screenHeight - 1;
                current.velY = -Math.abs(current.velY);
            }

            // Leftover pixels past the last whole tile give an index of gridWidth or gridHeight,
            // e.g. width 1085 yields 54 columns and posX 1084 maps to 54, hence the bounds check.
            int x = (int) (current.posX / TILE_WIDTH);
            int y = (int) (current.posY / TILE_WIDTH);
            if (x >= 0 && x < gridWidth && y >= 0 && y < gridHeight) {
                Color color = grid[x][y];
                // Adding lets crossing trails mix colors; clamp caps each channel at 1.
                color.r += current.color.r;
                color.g += current.color.g;
                color.b += current.color.b;
                color.clamp();
            }
        }
	}

    /**
     * Builds a new grid and new trails, disposing any earlier shapeRenderer before making another.
     */
    private void setup(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
        this.gridWidth = screenWidth / TILE_WIDTH;
        this.gridHeight = screenHeight / TILE_WIDTH;
        this.grid = new Color[gridWidth][gridHeight];
        for (int i = 0; i < gridWidth; i++) {
            for (int j = 0; j < gridHeight; j++) {
                grid[i][j] = new Color(0, 0, 0, 1f);
            }
        }

        // Appends in order, so head is the first trail and the last one's next stays null.
        head = new Trail(trailColors[0]);
        Trail current = head;
        for (int i = 1; i < NUM_TRAILS; i++) {
            current.next = new Trail(trailColors[i%trailColors.length]);
            current = current.next;
        }

        if(shapeRenderer!=null) {
            shapeRenderer.dispose();
        }
        shapeRenderer = new ShapeRenderer(gridWidth * gridHeight * 6);

        renderer = shapeRenderer.getRenderer();
    }

    @Override
	public void dispose () {
		shapeRenderer.dispose();
	}

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
	public boolean touchUp(int screenX, int screenY,int pointer, int button){
        // screenY is flipped into the bottom-up row order that render draws in.
        int cx = screenX / TILE_WIDTH;
        int cy = (screenHeight - screenY - 1) / TILE_WIDTH;//image y increases downwards
        int radiusSquared = POINTER_RADIUS * POINTER_RADIUS;
        // Scans a square around the touched tile and keeps tiles within POINTER_RADIUS tiles by
        // squared distance, e.g. cx 5 gives columns -10 to 20, and the negative ones fail the
        // bounds check.
        for (int i = cx - POINTER_RADIUS; i <= cx + POINTER_RADIUS; i++) {
            for (int j = cy - POINTER_RADIUS; j <= cy + POINTER_RADIUS; j++) {
                if (i >= 0 && i < gridWidth && j >= 0 && j < gridHeight && Vector2.dst2(cx, cy, i, j) <= radiusSquared) {
                    grid[i][j].set(Color.BLACK);
                }
            }
        }
        return true;
    }

}
