package fr.zalnotro.pluginuhcrdm;

// Skin d'un joueur, rendu par SkinCallBack (aucun membre n'est encore utilisé)
class Skin {

}
