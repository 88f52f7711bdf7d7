/*
 * A three-level libGDX platformer drawn with filled shapes on an 800 by 480 camera. Each render
 * turns a tap into a 200-pixel column whose meaning depends on the screen number. While playing,
 * step moves the square and lands it on platforms, then ends at the goal (next level unlocked,
 * back to the list) or after a fall (game over). Every screen change goes through show so the
 * tracker sees it, and the unlocked count is kept in preferences.
 */
package com.boontaran.games.superplatformer;

import com.badlogic.gdx.*;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.*;
import com.badlogic.gdx.graphics.glutils.*;
import com.badlogic.gdx.math.Vector3;
import com.boontaran.games.superplatformer.tracker.GameTracker;

public class SuperPlatformer extends ApplicationAdapter {
	// Levels in 40-wide columns: '#' a platform, ' ' a gap, the goal in the last.
	private static final String[] LEVELS = {"########  ##########", "######   #####   ###", "#####   ##   ##   ##"};
	// Buttons by screen: 1 level list, 2 playing, 3 game over (the tracker's ids).
	private static final String[][] BUTTONS = {{}, {"LEVEL 1", "LEVEL 2", "LEVEL 3", "EXIT"}, {}, {"VIDEO", "BACK"}};
	/**
	 * A jump rises 600²/(2·1500) = 120 px and lasts 2·600/1500 = 0.8 s, carrying the square
	 * 250·0.8 = 200 px, which is five columns.
	 */
	private static final float TOP = 100, SIZE = 30, SPEED = 250, GRAVITY = 1500, JUMP = 600, GOAL = 760;

	private final GameTracker tracker;
	private final OrthographicCamera camera = new OrthographicCamera();
	private ShapeRenderer shapes;
	private SpriteBatch batch;
	private BitmapFont font;
	private Preferences prefs;
	private int screen, level, open;
	private float x, y, vy;

	public SuperPlatformer(GameTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void create() {
		camera.setToOrtho(false, 800, 480);
		shapes = new ShapeRenderer();
		batch = new SpriteBatch();
		font = new BitmapFont();
		shapes.setProjectionMatrix(camera.combined);
		batch.setProjectionMatrix(camera.combined);
		prefs = Gdx.app.getPreferences("SuperPlatformer");
		open = prefs.getInteger("open", 1);
		show(1);
	}

	private void show(int screen) {
		this.screen = screen;
		tracker.trackScreen(screen);
	}

	private void touch(Vector3 p) {
		int i = (int) p.x / 200;
		// The exact comparison works because step snaps y to TOP on landing, so a tap in the air
		// does nothing.
		if (screen == 2 && y == TOP) vy = JUMP;
		else if (screen == 3 && i == 0) tracker.trackEvent(107);
		else if (screen == 3 && i == 1) show(1);
		else if (screen == 1 && i == 3) tracker.trackEvent(105);
		else if (screen == 1 && i < open) {
			level = i;
			x = 20;
			y = TOP;
			vy = 0;
			show(2);
			tracker.trackEvent(101);
		}
	}

	private void unlock(int count) {
		// count is 1-based: clearing level index 1 calls unlock(3) and opens all three levels,
		// while a lower count or 4 is ignored.
		if (count > open && count <= LEVELS.length) {
			open = count;
			prefs.putInteger("open", open).flush();
			tracker.trackEvent(104);
		}
	}

	public void onVideoCompleted() {
		Gdx.app.postRunnable(() -> unlock(level + 2));
	}

	private boolean platform(float x) {
		return LEVELS[level].charAt((int) x / 40) == '#';
	}

	private void step(float dt) {
		x += SPEED * dt;
		vy -= GRAVITY * dt;
		float next = y + vy * dt;
		// The square lands only when it crosses TOP going down from at or above it with either
		// edge over a platform, so once below TOP it keeps falling.
		if (y >= TOP && next < TOP && (platform(x) || platform(x + SIZE))) {
			next = TOP;
			vy = 0;
		}
		y = next;
		if (x + SIZE >= GOAL) {
			tracker.trackEvent(102);
			unlock(level + 2);
			tracker.trackEvent(106);
			show(1);
		} else if (y < -SIZE) {
			tracker.trackEvent(103);
			show(3);
		}
	}

	@Override
	public void render() {
		if (Gdx.input.justTouched()) touch(camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0)));
		// Clamping keeps each step under 12.5 px across, so x + SIZE stays below 772.5 and the x /
		// 40 index used by platform stays under 20.
		if (screen == 2) step(Math.min(Gdx.graphics.getDeltaTime(), 0.05f));
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		if (screen == 2) {
			shapes.setColor(Color.BROWN);
			for (int i = 0; i < 20; i++) if (platform(i * 40)) shapes.rect(i * 40, 0, 40, TOP);
			shapes.setColor(Color.GOLD);
			shapes.rect(GOAL, 0, 10, 480);
			shapes.setColor(Color.ORANGE);
			shapes.rect(x, y, SIZE, SIZE);
		}
		for (int i = 0; i < BUTTONS[screen].length; i++) {
			shapes.setColor(screen == 3 || i == 3 ? Color.ROYAL : i < open ? Color.FOREST : Color.DARK_GRAY);
			// Buttons cover 160 of each 200-px column, but touch accepts the whole column at any
			// height.
			shapes.rect(20 + i * 200, 200, 160, 80);
		}
		shapes.end();
		batch.begin();
		for (int i = 0; i < BUTTONS[screen].length; i++) font.draw(batch, BUTTONS[screen][i], 40 + i * 200, 245);
		batch.end();
	}
}
