package app.galrevo.activity;

/**
 * The Ludwig kit: BasicActivity's fifteen pads.
 */
public class WebStudioApp_LudwigActivity extends BasicActivity {
}
