/*
 * Risk settings that AIScreen maps to a face shown beside the AI name.
 */
package com.pribenor;

public enum AIRiskType {

	NORMAL,
	LUCKY,
	VERYLUCKY,
	UNLUCKY,
	VERYUNLUCKY
	
}
