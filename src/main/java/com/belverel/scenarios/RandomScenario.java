/*
 * Provides helpers that line the map's outer edges with sea borders, one helper per edge.
 * Scenarios call them after setting landscapes because each helper reads them. Each helper walks
 * one edge, skips hexes that are already sea, and writes SeaLandscapeType into fixed
 * borderLandscape side indexes. The AI buy preference defers to the game-wide rule.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Scenario;
import com.pribenor.UnitType;
import com.belverel.landscapes.SeaLandscapeType;

public class RandomScenario extends Scenario {

	public void ShoreNorth(Data data) {
		for (int ix = 0; ix < data.width; ix++) {
			if (!(data.hex[ix][0].landscape.IsSea())) {
				data.hex[ix][0].borderLandscape[1] = new SeaLandscapeType();
				// Even columns 0 to 10 also get sides 2 and 6. Column 1 gets only side 1, and
				// columns past 10 never get the extra sides.
				if (ix == 0 || ix == 2 || ix == 4 || ix == 6 || ix == 8
						|| ix == 10) { // extra rule for oposite hex side
					data.hex[ix][0].borderLandscape[2] = new SeaLandscapeType();
					data.hex[ix][0].borderLandscape[6] = new SeaLandscapeType();
				}
			}
		}
	}

	public void ShoreSouth(Data data) {
		for (int ix = 0; ix < data.width; ix++) {
			if (!(data.hex[ix][data.height - 1].landscape instanceof SeaLandscapeType)) {
				data.hex[ix][data.height - 1].borderLandscape[4] = new SeaLandscapeType();
				// Odd columns 1 to 11 also get sides 3 and 5, so column 2 gets only side 4.
				if (ix == 1 || ix == 3 || ix == 5 || ix == 7 || ix == 9
						|| ix == 11) {
					data.hex[ix][data.height - 1].borderLandscape[3] = new SeaLandscapeType();
					data.hex[ix][data.height - 1].borderLandscape[5] = new SeaLandscapeType();
				}
			}
		}
	}

	/**
	 * Every non-sea hex in column 0 gets sides 5 and 6, whatever its row.
	 */
	public void ShoreWest(Data data) {
		for (int iy = 0; iy < data.height; iy++) {
			if (!(data.hex[0][iy].landscape instanceof SeaLandscapeType)) {
				data.hex[0][iy].borderLandscape[6] = new SeaLandscapeType();
				data.hex[0][iy].borderLandscape[5] = new SeaLandscapeType();
			}
		}
	}

	/**
	 * Every non-sea hex in the last column gets sides 2 and 3, with the column taken from
	 * data.width.
	 */
	public void ShoreEast(Data data) {
		for (int iy = 0; iy < data.height; iy++) {
			if (!(data.hex[data.width - 1][iy].landscape instanceof SeaLandscapeType)) {
				data.hex[data.width - 1][iy].borderLandscape[2] = new SeaLandscapeType();
				data.hex[data.width - 1][iy].borderLandscape[3] = new SeaLandscapeType();
			}
		}
	}

	public Boolean HasAIBuyPreference() {
		return true;
	}

	public UnitType GetAIBuyPreference(BaseGame game) {
		return game.specific.GameWideAIBuyPreference(game.data);
	}

}
