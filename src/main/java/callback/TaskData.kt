package callback

/**
 * The questionnaire's answer: scene, colour tone and style codes, in the order the steps ask them.
 */
typealias TaskData = (scene: String, colorTone: String, style: String) -> Unit
